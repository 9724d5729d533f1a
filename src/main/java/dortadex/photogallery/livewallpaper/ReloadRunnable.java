package dortadex.photogallery.livewallpaper;

/**
 * Task to post elsewhere; when run, it calls reload() on the engine with no arguments.
 */
final class ReloadRunnable implements Runnable {
    final GalleryEngine loader;

    ReloadRunnable(GalleryEngine loaderObject) {
this.loader = loaderObject;
    }

    @Override
    public final void run() {
this.loader.reload();
    }
}
