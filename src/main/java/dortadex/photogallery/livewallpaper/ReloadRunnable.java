/*
 * Runnable that calls GalleryEngine's no-argument reload when run.
 */
package dortadex.photogallery.livewallpaper;

final class ReloadRunnable implements Runnable {
    final GalleryEngine engine;

    ReloadRunnable(GalleryEngine engine) {
this.engine = engine;
    }

    @Override
    public final void run() {
this.engine.reload();
    }
}
