package com.dorlatro.meijiago.entity.result;

/**
 * A favourite in the collect list: the same goods entry as a search result.
 */
public class CollectListResult extends SearchGoodsList {
}
