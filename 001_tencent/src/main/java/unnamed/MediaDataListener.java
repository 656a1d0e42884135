package unnamed;

/**
 * Told how a media download of the open API ended (see IOpenApi.downloadMediaData).
 */
public interface MediaDataListener {
}
