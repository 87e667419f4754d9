/*
 * Handles a tap on a cart row by first checking connectivity and then offering a two-button
 * dialog: remove the item from the cart, or move it to the wishlist. Remove starts a delete
 * request on the fragment's loader manager. Move first runs a wishlist-add request on the
 * activity's loader manager and, only if that reports success, chains the same delete request.
 * Every outcome is read from the owning fragment's shared fields (mPostParseGet, deleteResponse,
 * addResponse), not from the TaskExecutor the loader returns. A success then updates the row list,
 * the local database, the totals and the empty-cart views.
 */
package com.fendano.Unknown.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fendano.Unknown.comman.db.helpers.DBService;
import com.fendano.Unknown.comman.loaders.LoaderTask;
import com.fendano.Unknown.comman.loaders.LoaderTaskAndroid;
import com.fendano.Unknown.comman.loaders.TaskExecutor;
import com.fendano.Unknown.comman.utils.Snackbar;
import com.fendano.Unknown.comman.utils.SweetAlertDialogVerticle;
import com.fendano.Unknown.comman.utils.Tags;
import com.fendano.Unknown.vos.ProductDetailVO;
import com.fendano.Unknown.vos.ProductVO;

/**
 * One listener instance is bound to a single row; everything it touches is reached through the
 * adapter's fragment and the adapter's items list.
 */
class CartItemClickListener implements View.OnClickListener {

    /**
     * Gives access both to the row list (items) and to the FragmentCart that owns the views,
     * loaders and response fields.
     */
    final FragmentCart.MyBaseAdapter adapter;
    /**
     * Index into adapter.items, fixed when the listener is created; each callback below reads the
     * item again through this index instead of keeping a reference.
     */
    final int position;

    /**
     * Stores the adapter and row index only; no request or dialog is created until onClick runs.
     */
    CartItemClickListener(final FragmentCart.MyBaseAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(final View view) {
        // The dialog is only shown when the connectivity check passes; otherwise the else branch
        // at the end shows the check-internet snackbar and nothing else happens.
        if (adapter.fragment.mCommonHelper.check_Internet(adapter.fragment.getActivity())) {
            // Confirm is labelled Remove and cancel is labelled Move to wishlist, so the cancel
            // listener below is the move action, not a dismissal.
            Dialog dialog = new SweetAlertDialogVerticle(adapter.fragment.mainActivity).setContentText(adapter.fragment.mGetLanguage
                    .getRemoveormovetowishlist()).setCancelText(adapter.fragment.mGetLanguage
                    .getMovetowishlist()).setConfirmText(adapter.fragment.mGetLanguage
                    .getRemove()).showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialogVerticle.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialogVerticle sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            final Bundle bundle = new Bundle();
                            // Product id and item id are read from the row at the time of the tap
                            // and packed into the bundle handed to the delete executor.
                            bundle.putString("productid", adapter.items.get(position).getProductId());
                            bundle.putString("itemid", adapter.items.get(position).getItemId());
                            // restartLoader with id 0 discards any earlier loader with that id on
                            // the fragment's manager, so a new delete request always runs with
                            // this bundle.
                            adapter.fragment.getLoaderManager().restartLoader(0, bundle, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                @Override
                                public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                                    // The executor is built with the captured bundle and the row's
                                    // item directly; the args parameter passed to onCreateLoader
                                    // is not read.
                                    FragmentCart.DeleteCartExecutor taskExecutor = adapter.fragment.new DeleteCartExecutor(adapter.fragment.mainActivity, bundle, adapter.items.get(position));
                                    return new LoaderTask<>(adapter.fragment.mainActivity, taskExecutor);
                                }

                                @Override
                                public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                                    // If the fragment has been detached while the request ran, the
                                    // result is dropped, so no views or activity are touched after
                                    // detachment.
                                    if (adapter.fragment.isAdded()) {
                                        // Destroying loader 0 as soon as the result arrives keeps
                                        // the manager from holding this result and frees the id
                                        // for the next request.
                                        adapter.fragment.getLoaderManager().destroyLoader(0);
                                        // Error flags are checked in order: a network error shows
                                        // the check-internet text, any other error shows the
                                        // server text, and only when both are false is
                                        // deleteResponse examined.
                                        if (adapter.fragment.mPostParseGet.isNetError) {
                                            Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage.getCheckinternet()).show(adapter.fragment.mainActivity);

                                        } else if (adapter.fragment.mPostParseGet.isOtherError) {
                                            Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage
                                                    .getNotabletocommunicatewithserver()).show(adapter.fragment.mainActivity);
                                        } else {
                                            // A missing response or missing status is treated like
                                            // a server failure and falls to the
                                            // not-able-to-communicate message.
                                            if (null != adapter.fragment.deleteResponse && adapter.fragment.deleteResponse.getStatus() != null) {
                                                // Only status "1" (case ignored) counts as success;
                                                // any other status shows the server's own message
                                                // without changing the cart.
                                                if (adapter.fragment.deleteResponse.getStatus().equalsIgnoreCase("1")) {
                                                    DBService db = new DBService();
                                                    // The local delete reads the SKU from
                                                    // items.get(position), so it must run before the row
                                                    // is removed; for example, with three rows and
                                                    // position 1, removing first would shift the old
                                                    // index 2 row into index 1 and delete the wrong SKU.
                                                    adapter.items.get(position).setIsInCart(false);
                                                    // The local cart row is keyed by the logged-in
                                                    // user's id, the fixed Tags.SUPPLIER_ID and the
                                                    // item's SKU.
                                                    db.deleteSingleCartItem(adapter.fragment.mainActivity, adapter.fragment.userResponse.getData().getUser().getQes_app_user_id(),
                                                            Tags.SUPPLIER_ID, adapter.items.get(position).getSku());
                                                    adapter.items.remove(position);
                                                    // The list is refreshed before updateTotal so the
                                                    // displayed rows and the recalculated total both
                                                    // reflect the removal.
                                                    adapter.fragment.mBaseAdapter.notifyDataSetChanged();
                                                    adapter.fragment.updateTotal();
                                                    //Price Piece Set Update
                                                    if (Tags.Listing_Varient_Product_DetailsPage) {
                                                        // Only when the variant-listing flag is on are the
                                                        // piece and set figures redrawn from the fragment's
                                                        // product list.
                                                        adapter.fragment.PieceSetDisplay(adapter.fragment.mProductDetailVOList);
                                                    }
                                                    // When the last row is gone, the empty-cart views
                                                    // are shown, the top bar is hidden, and both stored
                                                    // piece and set calculations are wiped.
                                                    if (adapter.items.size() == 0) {
                                                        adapter.fragment.emptyCartLayout.setVisibility(View.VISIBLE);
                                                        adapter.fragment.mTextViewCartEmptyShopping.setVisibility(View.VISIBLE);
                                                        adapter.fragment.mRelativeLayoutTop.setVisibility(View.GONE);
                                                        // The piece and set preference files are cleared
                                                        // separately; each clear is written with apply,
                                                        // which commits asynchronously.
                                                        adapter.fragment.mSharedPreferencesPiece = adapter.fragment.getActivity().getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_PIECE_CALCULATION, Context.MODE_PRIVATE);
                                                        adapter.fragment.mEditorPiece = adapter.fragment.mSharedPreferencesPiece.edit();
                                                        adapter.fragment.mEditorPiece.clear();
                                                        adapter.fragment.mEditorPiece.apply();

                                                        adapter.fragment.mSharedPreferencesSets = adapter.fragment.getActivity().getSharedPreferences(Tags.TAG_SHARED_PREFERENCE_APP_SET_CALCULATION, Context.MODE_PRIVATE);
                                                        adapter.fragment.mEditorSets = adapter.fragment.mSharedPreferencesSets.edit();
                                                        adapter.fragment.mEditorSets.clear();
                                                        adapter.fragment.mEditorSets.apply();
                                                    }
                                                    // On success the message comes from the delete
                                                    // response, the same source as on the failure path
                                                    // below.
                                                    Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.deleteResponse.getMsg()).show(adapter.fragment.mainActivity);
                                                } else {
                                                    Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.deleteResponse.getMsg()).show(adapter.fragment.mainActivity);
                                                }
                                            } else {
                                                Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver()).show(adapter.fragment.mainActivity);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onLoaderReset(Loader<TaskExecutor> loader) {

                                }
                            });
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialogVerticle.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialogVerticle sweetAlertDialog) {
                            // The product data for the wishlist entry comes from the tapped view's
                            // tag, which must hold a ProductDetailVO, not from adapter.items.
                            sweetAlertDialog.dismissWithAnimation();
                            ((ProductDetailVO) view.getTag()).setIsInOrderList(true);
                            // The new ProductVO copies id, supplier, detail type, image, SKU, name
                            // and UPC from the tag and is always marked available.
                            final ProductVO vo = new ProductVO();
                            vo.setIsAvailable(true);
                            vo.setProduct_id(((ProductDetailVO) view.getTag()).getProductId());
                            vo.setSupplier_id(((ProductDetailVO) view.getTag()).getSupplierId());
                            vo.setProductdetailtype(((ProductDetailVO) view.getTag()).getProductdetailtype());
                            vo.setImage(((ProductDetailVO) view.getTag()).getImage());
                            vo.setSku(((ProductDetailVO) view.getTag()).getSku());
                            vo.setName(((ProductDetailVO) view.getTag()).getProduct_name());
                            vo.setUpc(((ProductDetailVO) view.getTag()).getUpcNumber());
                            // Clearing before adding leaves selectedProducts holding exactly this
                            // one product when the wishlist request starts.
                            adapter.fragment.selectedProducts.clear();
                            adapter.fragment.selectedProducts.add(vo);
                            // This request uses the activity's framework loader manager, separate
                            // from the fragment's androidx manager used for deletes, so the two id
                            // 0 loaders do not replace each other.
                            adapter.fragment.mainActivity.getLoaderManager().restartLoader(0, null, new android.app.LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                @Override
                                public android.content.Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                                    // The wishlist executor is given null in place of a bundle.
                                    FragmentCart.AddWishlistData taskExecutor = adapter.fragment.new AddWishlistData(adapter.fragment.mainActivity, null);
                                    return new LoaderTaskAndroid<>(adapter.fragment.mainActivity, taskExecutor);
                                }

                                @Override
                                public void onLoadFinished(android.content.Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                                    // Any exception while handling the wishlist result is printed
                                    // and the user is told the step did not go through.
                                    try {
                                        // The wishlist loader is destroyed before the result is
                                        // inspected so id 0 on the activity's manager is free for
                                        // later requests.
                                        adapter.fragment.mainActivity.getLoaderManager().destroyLoader(0);
                                        if (null != adapter.fragment.addResponse && adapter.fragment.addResponse.getStatus() != null) {
                                            // Only a status of "1" moves on; a missing response,
                                            // missing status or any other status ends here with no
                                            // message and the item still in the cart.
                                            if (adapter.fragment.addResponse.getStatus().equalsIgnoreCase("1")) {
                                                DBService db = new DBService();
                                                // The product is recorded locally as an order-list
                                                // item for the current user before the cart delete
                                                // is started, so the delete only runs after a
                                                // confirmed wishlist add.
                                                db.insertSingleOrderItem(adapter.fragment.mainActivity, vo, adapter.fragment.userResponse.getData().getUser().getQes_app_user_id());
                                                final Bundle bundle = new Bundle();
                                                bundle.putString("productid", adapter.items.get(position).getProductId());
                                                bundle.putString("itemid", adapter.items.get(position).getItemId());
                                                // The chained delete is the same request as the
                                                // Remove path, started from inside the wishlist
                                                // callback.
                                                adapter.fragment.getLoaderManager().restartLoader(0, bundle, new LoaderManager.LoaderCallbacks<TaskExecutor>() {
                                                    @Override
                                                    public Loader<TaskExecutor> onCreateLoader(int id, Bundle args) {
                                                        FragmentCart.DeleteCartExecutor taskExecutor = adapter.fragment.new DeleteCartExecutor(adapter.fragment.mainActivity, bundle, adapter.items.get(position));
                                                        return new LoaderTask<>(adapter.fragment.mainActivity, taskExecutor);
                                                    }

                                                    @Override
                                                    public void onLoadFinished(Loader<TaskExecutor> loader, TaskExecutor taskExecutor) {
                                                        // Same detachment guard as the Remove path, since
                                                        // this result can arrive after the fragment has left
                                                        // the screen.
                                                        if (adapter.fragment.isAdded()) {
                                                            adapter.fragment.getLoaderManager().destroyLoader(0);
                                                            if (adapter.fragment.mPostParseGet.isNetError) {
                                                                Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage.getCheckinternet()).show(adapter.fragment.mainActivity);

                                                            } else if (adapter.fragment.mPostParseGet.isOtherError) {
                                                                Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage
                                                                        .getNotabletocommunicatewithserver()).show(adapter.fragment.mainActivity);
                                                            } else {
                                                                if (null != adapter.fragment.deleteResponse && adapter.fragment.deleteResponse.getStatus() != null) {
                                                                    if (adapter.fragment.deleteResponse.getStatus().equalsIgnoreCase("1")) {
                                                                        // As in the Remove path, the flag and SKU-based
                                                                        // local delete use items.get(position) and therefore
                                                                        // precede removing the row.
                                                                        adapter.items.get(position).setIsInCart(false);
                                                                        DBService db = new DBService();
                                                                        db.deleteSingleCartItem(adapter.fragment.mainActivity, adapter.fragment.userResponse.getData().getUser()
                                                                                        .getQes_app_user_id(), Tags.SUPPLIER_ID, adapter.items.get(position).getSku());
                                                                        adapter.items.remove(position);
                                                                        adapter.fragment.mBaseAdapter.notifyDataSetChanged();
                                                                        adapter.fragment.updateTotal();
                                                                        //Price Piece Set Update
                                                                        if (Tags.Listing_Varient_Product_DetailsPage) {
                                                                            adapter.fragment.PieceSetDisplay(adapter.fragment.mProductDetailVOList);
                                                                        }
                                                                        // Unlike the Remove path, emptying the cart here
                                                                        // updates the views only; the piece and set
                                                                        // preferences are left as they are.
                                                                        if (adapter.items.size() == 0) {
                                                                            adapter.fragment.emptyCartLayout.setVisibility(View.VISIBLE);
                                                                            adapter.fragment.mTextViewCartEmptyShopping.setVisibility(View.VISIBLE);
                                                                            adapter.fragment.mRelativeLayoutTop.setVisibility(View.GONE);
                                                                        }
                                                                        // On success the shown message is the wishlist-add
                                                                        // response's, while a failed delete shows the delete
                                                                        // response's message.
                                                                        Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.addResponse.getMsg()).show(adapter.fragment.mainActivity);
                                                                    } else {
                                                                        Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.deleteResponse.getMsg()).show(adapter.fragment.mainActivity);
                                                                    }
                                                                } else {
                                                                    Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver()).show(adapter.fragment.mainActivity);
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onLoaderReset(Loader<TaskExecutor> loader) {

                                                    }
                                                });
                                            }
                                        }
                                    } catch (Exception e) {
                                        // The try only covers code that runs synchronously in this
                                        // callback; the nested delete loader's onLoadFinished runs
                                        // later and lies outside it.
                                        e.printStackTrace();
                                        Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage.getNotabletocommunicatewithserver()).show(adapter.fragment.mainActivity);
                                    }
                                }


                                @Override
                                public void onLoaderReset(android.content.Loader<TaskExecutor> loader) {

                                }
                            });
                        }
                    });
            // Tapping outside the dialog closes it without running either the remove or the
            // wishlist action.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            // Reached when the connectivity check fails at tap time; no dialog appears and no
            // request is made.
            Snackbar.with(adapter.fragment.mainActivity).text(adapter.fragment.mGetLanguage.getCheckinternet()).show(adapter.fragment.mainActivity);
        }
    }
}
