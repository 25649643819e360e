/*
 * Defines a one-method contract for judging whether a file counts as large.
 */
package app.files;

import java.io.File;

public interface FileSizeFilter {

	/**
	 * Each implementation chooses its own size threshold.
	 */
	boolean isLarge(File file);
}
