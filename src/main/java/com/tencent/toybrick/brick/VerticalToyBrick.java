package com.tencent.toybrick.brick;

import unnamed.BaseToyBrick;

/**
 * Stand-in for com.tencent.toybrick.brick.VerticalToyBrick (the maker's WeChat "toy brick" list library):
 * a brick of a vertical list screen.
 */
public class VerticalToyBrick extends BaseToyBrick {
}
