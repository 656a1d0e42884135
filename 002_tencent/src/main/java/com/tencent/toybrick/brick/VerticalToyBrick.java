package com.tencent.toybrick.brick;

import unnamed.BaseToyBrick;

/**
 * Stand-in for com.tencent.toybrick.brick.VerticalToyBrick (WeChat "toy brick" list library, outside SDK,
 * not served by a registry): a brick of a vertical list screen.
 */
public class VerticalToyBrick extends BaseToyBrick {
}
