/*
 * Declares storage operations for ImageData: adding and updating entries, counting them by
 * contents type and folder, finding them by one or two type names, by folder or by uri, and
 * deleting by uri with a boolean result. It also gathers folder names per contents type, and
 * findAll returns the entries as a map keyed by string.
 */
package com.quabevik.aqua.launcher.model.dao;

import com.quabevik.aqua.launcher.model.ImageData;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ImageDataDao {
    
    public void add(ImageData imageData);
    
    public void update(ImageData imageData);
    
    public int count(String contentsType, String folderName) ;
    
    public int count(String contentsType) ;
    
    public int count() ;
    
    public void clear() ;
    
    public List<ImageData> findByTypes(String typeNames, String typeNames2);

    public List<ImageData> findByType(String typeName);
    
    public List<ImageData> findByTypesAndFolder(String typeNames, String typeNames2, String folderName);
    
    public boolean delete(String uri);
    
    public ImageData findByUri(String uri);
    
    public Map<String, ImageData> findAll();
    
    public Set<String> getAllFolderNames(String contentsType);
    public Set<String> getAllFolderNameByContentType(String contentsType, String contentsTypeFull);
}
