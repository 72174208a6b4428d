// Stand-in for android.arch.lifecycle:viewmodel, which no registry serves: only what support 28 calls.
package android.arch.lifecycle;

public abstract class ViewModel {
    /** Called by the ViewModelStore that holds this model when that store is cleared. */
    protected void onCleared() {
    }
}
