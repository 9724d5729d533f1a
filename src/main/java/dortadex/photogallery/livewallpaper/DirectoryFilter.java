/*
 * File filter that accepts an entry only when it is a directory, so listFiles returns subfolders
 * alone.
 */
package dortadex.photogallery.livewallpaper;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {
    DirectoryFilter() {
    }

    @Override
    public final boolean accept(File dir) {
        return dir.isDirectory();
    }
}
