/*
 * Static file helpers for an app's storage: reading and writing whole files, making parent
 * directories, zipping a directory tree into memory, unpacking an in-memory zip into a directory,
 * picking unused file names, copying, and deleting folder trees. Most read/write helpers wrap an
 * IOException in a RuntimeException. copy instead prints the error and returns.
 * makeDirectoryOnFilename is shared by the writers and by the unzip code, so parent folders exist
 * before a FileOutputStream is opened.
 */
package com.quabevik.aqua.launcher.util.legacy;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileHandler {

	private static final String FILE_SEPARATOR = "/";
	private static final int BUFFER_SIZE = 4096;

	public static byte[] readExternalFile(File srcFile) {
		try {
			FileInputStream inputStream = new FileInputStream(srcFile);
			// The buffer is sized from the file length, so the whole file is read into one array.
			byte[] readBytes = new byte[(int)srcFile.length()];
			inputStream.read(readBytes);
			inputStream.close();
			return readBytes;
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public static void writeExternalFile(File srcFile, byte[] contentBytes) {
		try {
			makeDirectoryOnFilename(srcFile);
			FileOutputStream outputStream = new FileOutputStream(srcFile);
			outputStream.write(contentBytes);
			outputStream.flush();
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Copies the stream in 1 KB chunks until read returns 0 or less, and closes both streams on
	 * success.
	 */
	public static void writeExternalFile(File targetFile, InputStream inputStream) {
		FileOutputStream outputStream;
		try {
			makeDirectoryOnFilename(targetFile);
			
			outputStream = new FileOutputStream(targetFile);
			byte[] contentBytes = new byte[1024];
			
			int len = 0;
			while ((len = inputStream.read(contentBytes)) > 0) 
				outputStream.write(contentBytes, 0, len);
			
			outputStream.flush();
			outputStream.close();
			inputStream.close();
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public static void makeDirectoryOnFilename(String filename) {
		// Keeps everything up to and including the last "/": for "/sdcard/a/b.txt" the parent is
		// "/sdcard/a/". Missing levels are created by mkdirs.
		String parentPath = filename.substring(0, filename.lastIndexOf(FILE_SEPARATOR) + 1);
		File parentFile = new File(parentPath);
		if(!parentFile.exists()) {
			parentFile.mkdirs();
		}
	}

	public static void makeDirectoryOnFilename(File targetFilename) {
		makeDirectoryOnFilename(targetFilename.getAbsolutePath());
	}

	public static String normalizeDirectoryPath(String path) {
		// Adds "/" only when the path does not already end with it: "a/b" becomes "a/b/" and
		// "a/b/" is left as it is.
		if (path.lastIndexOf(FILE_SEPARATOR) != (path.length() - FILE_SEPARATOR.length()))
			path = path.concat(FILE_SEPARATOR);
		return path;
	}

	/**
	 * Builds the whole archive in memory and returns its bytes. Entry names are relative to
	 * dir2zip. Folders get no entries of their own, so empty folders are left out.
	 */
	public static byte[] zipExternalFile(String dir2zip) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		ZipOutputStream zout = new ZipOutputStream(bout);
		File zipDir = new File(dir2zip); 
		byte[] readBuffer = new byte[BUFFER_SIZE];
		try {
			_zipExternalFile(zipDir, zipDir, zout, readBuffer);
			zout.closeEntry();
			zout.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} 
		return bout.toByteArray();
	}

	private static void _zipExternalFile(File dir2zip, File baseDir, ZipOutputStream zout, byte[] readBuffer) throws IOException {
		File[] files = dir2zip.listFiles();
		for (int i = 0, length = files.length; i < length; i++) {
			if (!files[i].isDirectory()) { 
				FileInputStream fin = new FileInputStream(files[i]);
				
				// Removes the base path plus one separator: with base "/data/x",
				// "/data/x/sub/a.png" becomes "sub/a.png".
				String entryPath = files[i].getPath().substring(baseDir.getPath().length() + 1); 
				ZipEntry ze = new ZipEntry(entryPath);
				zout.putNextEntry(ze);
				
				int bytesRead = 0;
				// One read buffer is shared through the whole recursion, so a single buffer serves
				// the entire archive.
				while( (bytesRead = fin.read(readBuffer)) != -1) {
					zout.write(readBuffer, 0, bytesRead); 
				}

				fin.close();
			} else {
				_zipExternalFile(files[i], baseDir, zout,  readBuffer);
			}
		} 
	}

	public static void unzipExternalFile(String targetDir, byte[] zipFileData, int offset, int length) {
		ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(zipFileData, offset, length));
		byte[] readBuffer = new byte[BUFFER_SIZE];
		
		// Adds a trailing separator, so entry names can be joined onto targetDir by plain string
		// concatenation.
		if (targetDir.lastIndexOf(FILE_SEPARATOR) < (targetDir.length() - FILE_SEPARATOR.length())) {
			targetDir = targetDir.concat(File.separator);
		}
		
		try {
			String targetDirCanonical = new File(targetDir).getCanonicalPath() + File.separator;
			ZipEntry zipEntry = null;
			while ((zipEntry = zin.getNextEntry() ) != null ) {
				String fileName = targetDir + zipEntry.getName();
				File deleteTarget = new File(fileName);
				// skip entries that would escape the target directory
				if (!deleteTarget.getCanonicalPath().startsWith(targetDirCanonical)) {
					continue;
				}
				// An existing file at the entry's path is deleted before the entry is written.
				if (deleteTarget.exists()) {
					deleteTarget.delete();
				}
				// Creates the entry's parent folders. For a directory entry whose name ends in
				// "/", this already creates the directory itself.
				makeDirectoryOnFilename(fileName);

				if (zipEntry.isDirectory()) {
					File directory = new File(fileName);
					directory.mkdir();
				} else {
					FileOutputStream fos = new FileOutputStream(fileName);
					BufferedOutputStream bos = new BufferedOutputStream(fos, BUFFER_SIZE);
					
					int bytesRead = 0;
					// zin.read returns -1 at the end of the current entry, not at the end of the
					// archive, so this loop writes exactly one entry.
					while ((bytesRead = zin.read(readBuffer, 0, BUFFER_SIZE)) != -1) {
						bos.write(readBuffer, 0, bytesRead);
					}
					bos.flush();
					bos.close();
				}
			}
			zin.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	public static class DefaultCreateNewFileCallback implements CreateNewFileNameCallback {
		private String prefix;
		private File parentDir;
		
		public DefaultCreateNewFileCallback(String parentDir, String prefix) {
			this(new File(parentDir), prefix);
		}
		
		public DefaultCreateNewFileCallback(File parentFile, String prefix) {
			this.parentDir = parentFile;
			this.prefix = prefix;
		}
		
		@Override
		public File getNewNameFile() {
			// Random non-negative int below Integer.MAX_VALUE; a prefix gives names like
			// "prefix_123".
			String name = String.valueOf((int)(Math.random() * Integer.MAX_VALUE));
			
			if (prefix != null)
				name = prefix + "_" + name;
			
			return new File(parentDir, name);
		}
	}
	
	public static interface CreateNewFileNameCallback {
		File getNewNameFile();
	}
	/**
	 * Asks the callback until it returns a non-null file that does not exist yet. The file itself
	 * is not created on disk.
	 */
	public static File createNewFile(CreateNewFileNameCallback callback) {
		File file = null;
		
		while ((file = callback.getNewNameFile()) == null || file.exists());
		
		return file;
	}
	
	public static void copy(File source, File target) {
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		FileChannel fcin = null;
		FileChannel fcout = null;

		try {
			inputStream = new FileInputStream(source);
			outputStream = new FileOutputStream(target);
			fcin = inputStream.getChannel();
			fcout = outputStream.getChannel();
			long size = fcin.size();
			// Moves the whole source into the target through channels. Failures are printed and
			// not rethrown, and the finally block closes whatever was opened.
			fcin.transferTo(0, size, fcout);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fcout != null) {
				try {
					fcout.close();
				} catch (IOException ioe) {
				}
			}
			if (fcin != null) {
				try {
					fcin.close();
				} catch (IOException ioe) {
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ioe) {
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ioe) {
				}
			}
		}
	}
	
	/**
	 * Deletes files, then recurses into subfolders, then removes the folder. Returns true only if
	 * the folder is gone afterward; a path that cannot be listed returns false.
	 */
	public static boolean deleteFolder(File targetFolder) {
		File [] files = targetFolder.listFiles();
		boolean isDeleteFolder = false;
		
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					f.delete();
				} else {
					deleteFolder(f);
				}
			}
	
			targetFolder.delete();
			isDeleteFolder = !targetFolder.exists();
		}
		
		return isDeleteFolder;
	}

	/**
	 * Keeps files whose names contain the pattern. A folder is removed only when nothing inside
	 * it, at any depth, was kept, and that result passes up through the &=.
	 */
	public static boolean deleteFolderIfNeedKeep(File targetFolder, String keepFilenamePattern) {
		File [] files = targetFolder.listFiles();
		boolean isDeleteFolder = true;
		
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					if (f.getName().contains(keepFilenamePattern)) {
						isDeleteFolder = false;
					} else {
						f.delete();
					}
				} else {
					isDeleteFolder &= deleteFolderIfNeedKeep(f, keepFilenamePattern);
				}
			}
		}

		if (isDeleteFolder) {
			targetFolder.delete();
		}
		
		return isDeleteFolder;
	}
	
	/**
	 * A target folder is made only when a file is copied into it, so source folders without files,
	 * at any depth, are not recreated.
	 */
	public static void copyFolderFiles(File sourceFolder, File targetFolder) {
		File [] files = sourceFolder.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					copyFolderFiles(new File(sourceFolder, f.getName()), new File(targetFolder, f.getName()));
				} else {
					targetFolder.mkdirs();
					copy(f, new File(targetFolder, f.getName()));
				}
			}
		}
	}
	
	public static String getRelativePath(File rootPath, File src) {
		String rootPathString = rootPath.getAbsolutePath();
		String srcPathString = src.getAbsolutePath();
		// src must begin with rootPath, or an IllegalArgumentException is thrown. For root "/a"
		// and src "/a/b/c" the result is "/b/c", with the leading separator kept.
		int indexOf = srcPathString.indexOf(rootPathString);
		if (indexOf != 0)
			throw new IllegalArgumentException();
		return srcPathString.substring(rootPathString.length());
	}
	
}
