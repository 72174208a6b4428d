// Stand-in for android.arch.lifecycle:livedata-core, which no registry serves: only what support 28
// calls. An observer is active while its owner is at least started, gets the latest value when it
// becomes active or the value changes, and is removed when its owner is destroyed.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, Binding> bindings = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private T value;
    private int version;
    private int activeCount;

    private class Binding implements GenericLifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int seenVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                setActive(owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
            }
        }

        void setActive(boolean nowActive) {
            if (nowActive == active) return;
            active = nowActive;
            activeCount += active ? 1 : -1;
            if (active && activeCount == 1) onActive();
            if (!active && activeCount == 0) onInactive();
            if (active) deliver(this);
        }
    }

    private void deliver(Binding binding) {
        if (binding.active && binding.seenVersion < version) {
            binding.seenVersion = version;
            binding.observer.onChanged(value);
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // An observer already bound to another owner is silently ignored here, whereas the library
        // throws IllegalArgumentException.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || bindings.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        bindings.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void removeObserver(Observer<? super T> observer) {
        Binding binding = bindings.remove(observer);
        if (binding != null) {
            binding.owner.getLifecycle().removeObserver(binding);
            binding.setActive(false);
        }
    }

    protected void postValue(final T newValue) {
        // Each call posts its own task, so every posted value is set in turn; the library sets
        // only the latest value posted before its task runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setValue(newValue);
            }
        });
    }

    protected void setValue(T newValue) {
        value = newValue;
        version++;
        for (Binding binding : new ArrayList<>(bindings.values())) {
            deliver(binding);
        }
    }

    public T getValue() {
        return value;
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }
}
