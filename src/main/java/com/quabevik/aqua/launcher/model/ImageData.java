/*
 * Holds the fields of one image as plain values: URI, size, type, data, container name, dpi,
 * content type and thumbnail. containerName is never null, since both its default and its setter
 * turn null into "". copyFrom overwrites every field from another instance, and toString lists
 * them all.
 */
package com.quabevik.aqua.launcher.model;

public class ImageData {

    private String uri;
    private int width;
    private int height;
    private String type;
    private String data;
    /**
     * Kept non-null so callers can compare or join it without a null check.
     */
    private String containerName = "";
    private int dpi;
    private String contentType;
    private String thumb;

    public String getUri() {
        return uri;
    }
    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getWidth() {
        return width;
    }
    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }
    public void setHeight(int height) {
        this.height = height;
    }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }

    public void setContainerName(String containerName) {
        if(containerName == null) {
            this.containerName = "";
        } else {
            this.containerName = containerName;
        }
    }
    public String getContainerName() {
        return this.containerName;
    }

    public int getDpi() {
        return dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }


    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Copies all nine fields; `another` must not be null.
     */
    public void copyFrom(ImageData another) {
        this.uri = another.uri;
        this.width = another.width;
        this.height = another.height;
        this.type = another.type;
        this.data = another.data;
        this.containerName = another.containerName;
        this.dpi = another.dpi;
        this.contentType = another.contentType;
        this.thumb = another.thumb;
    }

    @Override
    public String toString() {

        // Each field becomes one "[name:value]" block, such as "[uri:null][width:0]..." for a new
        // instance, followed by " / " and Object's default string.
        String infos = "";
        String format = "[%s:%s]";
        infos += String.format(format, "uri", this.uri);
        infos += String.format(format, "width", this.width);
        infos += String.format(format, "height", this.height);
        infos += String.format(format, "type", this.type);
        infos += String.format(format, "data", this.data);
        infos += String.format(format, "containerName", this.containerName);
        infos += String.format(format, "dpi", this.dpi);
        infos += String.format(format, "contentType", this.contentType);
        infos += String.format(format, "thumb", this.thumb);

        infos += " / " + super.toString();

        return infos;
    }

}
