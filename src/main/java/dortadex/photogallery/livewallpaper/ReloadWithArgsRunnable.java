package dortadex.photogallery.livewallpaper;

final class ReloadWithArgsRunnable implements Runnable {
    final GalleryEngine loader;

    ReloadWithArgsRunnable(GalleryEngine loaderObject) {
this.loader = loaderObject;
    }

    @Override
    public final void run() {
// Reads pageIndex and folderPath when run, not when posted, so later changes to them apply.
this.loader.reload(this.loader.pageIndex, this.loader.folderPath);
    }
}
