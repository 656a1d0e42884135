/*
 * Base for detail pages that pass both the user attribute and the add source through
 * normalizeAddType before returning them.
 */
package com.tencent.wework.contact.controller;

public abstract class ExternalWechatContactTransformContactAttributeDetailActivity extends ExternalWechatContactDetailActivity {

    // 添加类型 100 按 1 处理，其余原样返回
    public static int normalizeAddType(int seed) {
        // Only 100 is remapped: normalizeAddType(100) gives 1, while 103 or 0 come back unchanged.
        switch (seed) {
            case 100:
                return 1;
            default:
                return seed;
        }
    }

    @Override
    protected int getUserAttribute() {
        return normalizeAddType(super.getUserAttribute());
    }

    @Override
    protected int getAddSource() {
        return normalizeAddType(super.getAddSource());
    }
}
