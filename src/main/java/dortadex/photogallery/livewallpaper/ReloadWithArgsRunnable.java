/*
 * Runnable that reloads the engine with its pageIndex and folderPath as read at run time, not at
 * construction.
 */
package dortadex.photogallery.livewallpaper;

final class ReloadWithArgsRunnable implements Runnable {
    final GalleryEngine engine;

    ReloadWithArgsRunnable(GalleryEngine engine) {
this.engine = engine;
    }

    @Override
    public final void run() {
this.engine.reload(this.engine.pageIndex, this.engine.folderPath);
    }
}
