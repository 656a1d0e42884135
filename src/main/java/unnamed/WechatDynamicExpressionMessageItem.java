package unnamed;

/** An expression (animated emoji) sent from WeChat. */
public class WechatDynamicExpressionMessageItem extends DynamicExpressionItem {
}
