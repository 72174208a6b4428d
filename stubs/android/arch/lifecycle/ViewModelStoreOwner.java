// Stand-in for android.arch.lifecycle:viewmodel, which no registry serves: only what support 28 calls.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
