package app.files;

import java.io.File;

@Deprecated
public final class LargeFileFilter implements FileSizeFilter {

	// Files larger than 1 MiB count as large
	@Override
	public final boolean isLarge(File file) {
		// Exactly 1048576 bytes is not large; missing files report length zero.
		return file.length() > 1048576L;
	}
}
