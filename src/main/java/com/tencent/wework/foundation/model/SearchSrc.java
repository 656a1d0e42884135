/*
 * Two integer search-source codes: Normal is 0, GroupInfo is 1.
 */
package com.tencent.wework.foundation.model;

public interface SearchSrc {

	int	Normal		= 0;
	int	GroupInfo	= 1;
}
