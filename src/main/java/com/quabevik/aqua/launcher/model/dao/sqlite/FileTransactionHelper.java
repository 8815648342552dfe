/*
 * Stages file changes in one storage directory behind a per-thread transaction. Between begin and
 * commit or rollback, addNewFile hands out a temp file named name_random_added for the caller to
 * write, and deleteFile moves the original aside as name_random_removed. getFile and
 * listFilesNames show that pending view to the same thread. commit moves added temps onto their
 * real names and deletes removed temps, rollback does the reverse, and both end the transaction.
 * Outside a transaction the methods act on the directory directly.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileTransactionHelper {
	/**
	 * Each thread's open transaction, null when none, so threads never see each other's staged
	 * files.
	 */
	private ThreadLocal<TransactionInfo> transactionInfo = new ThreadLocal<TransactionInfo>();
	private String storagePath;

	public FileTransactionHelper(String storagePath){
		this.storagePath = storagePath;
		
		File dir = new File(storagePath);
		if(!dir.exists() || !dir.isDirectory())
			dir.mkdirs();
	}
	
	/**
	 * Returns the file the caller should write; it is not created here. In a transaction it is a
	 * fresh temp path recorded as a pending insert, so the real name is untouched until commit.
	 */
	public File addNewFile(String filename) {
		File file;
		
		if (!isInTransaction()){
			file = new File(storagePath, filename);
		}else{
			TransactionInfo trInfo = getThreadTransactionInfo();
			FileOperation fileOp = new FileOperation();
			fileOp.op = Op.Insert;
			fileOp.keyName = filename;
			fileOp.tempFile = getAvailbaleTempFileName(storagePath, filename, "added");
			
			List<FileOperation> opList = trInfo.fileOpMaps.get(filename);
			if (opList != null && !opList.isEmpty()){
				int lastIndex = opList.size() -1;
				FileOperation lastOp = opList.get(lastIndex);
				// A second insert without a delete between them throws: addNewFile("a") twice
				// fails, while delete then add gives [Delete, Insert] and is allowed.
				if (lastOp.op == Op.Insert){
					throw new RuntimeException();
				}
			}
				
			if (opList == null){
				opList = new ArrayList<FileTransactionHelper.FileOperation>();
				trInfo.fileOpMaps.put(filename, opList);
			}
			opList.add(fileOp);

			file = fileOp.tempFile;
		}
		
		return file;
	}
	
	/**
	 * A pending insert is dropped along with its temp file. An existing original is then
	 * renamed to a "removed" temp file so rollback can restore it. Deleting a file that is
	 * missing, or already pending delete, records nothing.
	 */
	public void deleteFile(String filename){
		if(!isInTransaction()){
			new File(storagePath, filename).delete();
		} else {
			TransactionInfo trInfo = getThreadTransactionInfo();
			FileOperation fileOp = new FileOperation();
			fileOp.op = Op.Delete;
			fileOp.keyName = filename;
			fileOp.tempFile = getAvailbaleTempFileName(storagePath, filename, "removed");
			
			List<FileOperation> opList = trInfo.fileOpMaps.get(filename);
			if (opList != null && !opList.isEmpty()){
				int lastIndex = opList.size() -1;
				FileOperation lastOp = opList.get(lastIndex);
				if (lastOp.op == Op.Insert){
					opList.remove(lastIndex);
					lastOp.tempFile.delete();
					// Example: if "a" existed and was deleted then re-added, deleting again drops
					// the insert, leaves [Delete] and returns here; if "a" was only added, the
					// original still exists and falls through to be moved aside.
					if (!new File(storagePath, filename).exists()) return;
				}
			}
		
			File originFile = new File(storagePath, filename);
			if (originFile.exists()){
				if (opList == null){
					opList = new ArrayList<FileTransactionHelper.FileOperation>();
					trInfo.fileOpMaps.put(filename, opList);
				}
				opList.add(fileOp);

				File tempFile = fileOp.tempFile;
				// Renaming both hides the original from getFile and keeps its content for
				// rollback.
				if (!originFile.renameTo(tempFile)){
					throw new RuntimeException();
				}
			}
		}
	}
	
	public File getFile(String filename){
		File file;
		
		if (!isInTransaction()){
			file = new File(storagePath, filename);
		}else{
			TransactionInfo trInfo = getThreadTransactionInfo();
			List<FileOperation> opList = trInfo.fileOpMaps.get(filename);
			if (opList != null && !opList.isEmpty()){
				int lastIndex = opList.size() -1;
				FileOperation lastOp = opList.get(lastIndex);
				// The latest op for the name decides: a pending insert reads from its temp file, a
				// pending delete reads as null.
				if (lastOp.op == Op.Insert){
					return lastOp.tempFile;
				}else if (lastOp.op == Op.Delete){
					return null;
				}
			}

			file = new File(storagePath, filename);
		}
		
		return file;
	}
	
	private File getAvailbaleTempFileName(String filePath,String prefix,String postfix){
		while(true){
			String targetFilename = "";
			if (prefix != null) targetFilename += prefix + "_"; 
			// Builds prefix_random_postfix, e.g. a_123456_added, retrying until that name is free
			// on disk.
			int genId = (int)(Math.random() * Integer.MAX_VALUE);
			targetFilename += genId;
			if (postfix != null) targetFilename += "_" + postfix;
			
			File file = new File(filePath, targetFilename);
			if (!file.exists()){
				return file;
			}
		}
	}
	
	private void setThreadTransactionInfo(TransactionInfo trInfo){
		transactionInfo.set(trInfo);
	}
	
	private TransactionInfo getThreadTransactionInfo(){
		return transactionInfo.get();
	}
	
	private void removeThreadTransactionInfo(){
		transactionInfo.remove();
	}
	
	public void begin(){
		TransactionInfo trInfo = getThreadTransactionInfo();
		
		// Transactions do not nest on a thread.
		if(trInfo != null) throw new IllegalStateException("Begin called twice!!");
		
		TransactionInfo newTrInfo = new TransactionInfo();
		newTrInfo.fileOpMaps.clear();
		setThreadTransactionInfo(newTrInfo);
	}
	
	public void commit(){
		TransactionInfo trInfo = getThreadTransactionInfo();
		
		if (trInfo == null)
			throw new IllegalStateException("Use commit in transaction.");
		
		for(String key : trInfo.fileOpMaps.keySet()){
			List<FileOperation> fileOpList = trInfo.fileOpMaps.get(key);
			// Ops replay in call order: for [Delete, Insert] on "a", the moved-aside original is
			// deleted and then the new temp is renamed to "a".
			for(FileOperation fileOp : fileOpList){
				if (fileOp.op == Op.Delete){
					fileOp.tempFile.delete();
				}else if (fileOp.op == Op.Insert){
					File originFile = new File(storagePath, fileOp.keyName);
					fileOp.tempFile.renameTo(originFile);
				}
			}
		}
		
		removeThreadTransactionInfo();
	}
	
	public void rollback(){
		TransactionInfo trInfo = getThreadTransactionInfo();	
		
		if (trInfo == null)
			throw new IllegalStateException("Use rollback in transaction.");
		
		for(String key : trInfo.fileOpMaps.keySet()){
			List<FileOperation> fileOpList = trInfo.fileOpMaps.get(key);
			// Same walk with the opposite effect: [Delete, Insert] on "a" renames the original
			// back and deletes the new temp.
			for(FileOperation fileOp : fileOpList){
				if (fileOp.op == Op.Delete){
					File originFile = new File(storagePath, fileOp.keyName);
					fileOp.tempFile.renameTo(originFile);
				}else if (fileOp.op == Op.Insert){
					fileOp.tempFile.delete();
				}
			}
		}
		
		removeThreadTransactionInfo();
	}
	
	public boolean isInTransaction(){
		TransactionInfo trInfo = transactionInfo.get();        
        return trInfo!=null;
	}

	/**
	 * Hides names with pending operations and their temp files, then appends names pending insert,
	 * once each.
	 */
	public List<String> listFilesNames() {
		Set<String> ignoreFileNames = new HashSet<String>();
		Set<String> addedFileNames = new HashSet<String>();
		TransactionInfo trInfo = getThreadTransactionInfo();
		if(trInfo != null){
			for(String key : trInfo.fileOpMaps.keySet()){
				List<FileOperation> fileOpList = trInfo.fileOpMaps.get(key);
				for(FileOperation fileOp : fileOpList){
					if (fileOp.op == Op.Delete){
						ignoreFileNames.add(fileOp.keyName);
						ignoreFileNames.add(fileOp.tempFile.getName());
					}else if (fileOp.op == Op.Insert){
						ignoreFileNames.add(fileOp.keyName);
						ignoreFileNames.add(fileOp.tempFile.getName());
						addedFileNames.add(fileOp.keyName);
					}
				}
			}
		}
		
		List<String> fileList = new ArrayList<String>();
        File[] files = new File(storagePath).listFiles();
        if (files != null){
            for (int i=0;i<files.length;i++){
                File file = files[i];
                // Only top-level regular files are listed; without a transaction nothing is
                // hidden. Names pending insert come after, in HashSet order.
                if (file.isFile() && !ignoreFileNames.contains(file.getName())){
                    fileList.add(file.getName());
                }
            }
        }
        for(String addedFilename : addedFileNames){
        	fileList.add(addedFilename);
        }
		
		return fileList;
	}
	
	public enum Op {
		Insert,
		Delete
	}
	
	/**
	 * tempFile holds the new content for Insert and the moved-aside original for Delete; keyName
	 * is the real name under the storage directory.
	 */
	class FileOperation {
		Op op;
		String keyName;
		File tempFile;
	}
	
	class TransactionInfo {
		private Map<String, List<FileOperation>> fileOpMaps = new HashMap<String, List<FileOperation>>();
	}
}
