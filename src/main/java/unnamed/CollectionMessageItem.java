package unnamed;

/** A message kept in the user's favorites; a WeChat file there keeps its WeChat keys. */
public class CollectionMessageItem extends WechatFileMessageItem {
}
