package unnamed;

/** Nano-protobuf messages of the app store (work in progress). */
public final class AppStoreProtos {

  private AppStoreProtos() {
  }
}
