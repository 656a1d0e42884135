package unnamed;

/**
 * One file or folder of the cloud disk as the server lists it.
 */
public class CloudDiskEntryInfo {
    public String objectid = "";
    /** The file's id on the file server; empty for a folder. */
    public byte[] fileid;
    public long size;
    /** The id of the owning object (the folder or zone above this entry). */
    public String ownerId = "";
    public int spaceType;
    public String spaceId = "";
    public String zoneId = "";
}
