/*
 * Callback interface with a single no-argument method, onLoadMore.
 */
package com.example.lekhashrivastava.chromelive.acitivities;

public interface OnLoadMoreListener {
     void onLoadMore();

}
