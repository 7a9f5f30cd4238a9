// Stand-in for android.arch.lifecycle:viewmodel's ViewModelStoreOwner, which no registry serves: support-fragment's
// FragmentActivity implements it, and Glide loads that class at run time. Nothing here calls it.
package android.arch.lifecycle;

/**
 * Lacks getViewModelStore(), which the real interface declares.
 */
public interface ViewModelStoreOwner {
}
