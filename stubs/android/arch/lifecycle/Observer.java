// Stand-in for android.arch.lifecycle:livedata-core, which no registry serves: only what support 28 calls.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
