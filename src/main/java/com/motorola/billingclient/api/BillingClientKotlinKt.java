package com.motorola.billingclient.api;

import C0.g0_2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.motorola.billingclient.api.implementation.model.MotoInventoryResult;
import com.motorola.billingclient.api.implementation.model.MotoProductDetailsResult;
import com.motorola.billingclient.api.implementation.model.MotoPurchaseHistoryResult;
import com.motorola.billingclient.api.implementation.model.MotoPurchasesResult;
import com.motorola.billingclient.api.implementation.model.MotoSkuDetailsResult;

import java.util.List;

import kotlin.collections.EmptyList;

public final class BillingClientKotlinKt {
    public static final String PLAY_STORE_ACCOUNT_URL = "https://play.google.com/store/account";

    // Each suspending wrapper starts the async call and suspends until its listener resumes the continuation.
    public static final Object fetchInventory(BillingClient billingClient, Context context, Continuation<? super InventoryResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.fetchInventoryAsync(context, new InventoryListener() {
            @Override
            public final void onProductResponse(BillingResult billingResult,
                    List<? extends QueryProductDetailsParams.Product> productDetailsList) {
                continuation.resumeWith(new MotoInventoryResult(billingResult, productDetailsList));
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final Object queryPurchaseHistory(BillingClient billingClient, QueryPurchaseHistoryParams queryPurchaseHistoryParams, Continuation<? super PurchaseHistoryResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.queryPurchaseHistoryAsync(queryPurchaseHistoryParams, new PurchaseHistoryResponseListener() {
            @Override
            public final void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                continuation.resumeWith(new MotoPurchaseHistoryResult(billingResult, list == null ? EmptyList.g : list));
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final Object queryPurchasesAsync(BillingClient billingClient, QueryPurchasesParams queryPurchasesParams, Continuation<? super PurchasesResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
            @Override
            public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                continuation.resumeWith(new MotoPurchasesResult(billingResult, purchases));
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final Object fetchInventory(BillingClient billingClient, Context context, Long first, Long second,
            Continuation<? super InventoryResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.fetchInventoryAsync(context, first, second, new InventoryListener() {
            @Override
            public final void onProductResponse(BillingResult billingResult,
                    List<? extends QueryProductDetailsParams.Product> productDetailsList) {
                continuation.resumeWith(new MotoInventoryResult(billingResult, productDetailsList));
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final Object queryPurchaseHistory(BillingClient billingClient, String productType,
            Continuation<? super PurchaseHistoryResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.queryPurchaseHistoryAsync(productType, new PurchaseHistoryResponseListener() {
            @Override
            public final void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                continuation.resumeWith(new MotoPurchaseHistoryResult(billingResult, list == null ? EmptyList.g : list));
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final Object queryPurchasesAsync(BillingClient billingClient, String productType, Continuation<? super PurchasesResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.queryPurchasesAsync(productType, new PurchasesResponseListener() {
            @Override
            public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                continuation.resumeWith(new MotoPurchasesResult(billingResult, purchases));
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final Object acknowledgePurchase(BillingClient billingClient, AcknowledgePurchaseParams acknowledgePurchaseParams,
            Continuation<? super BillingResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                continuation.resumeWith(billingResult);
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final Object consumePurchase(BillingClient billingClient, ConsumeParams consumeParams,
            Continuation<? super ConsumeResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                continuation.resumeWith(ConsumeResult.CREATOR_2.invoke(billingResult, purchaseToken));
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final Object getConnectionResult(BillingClient billingClient, Continuation<? super BillingResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                try {
                    continuation.resumeWith(BillingResult.CREATOR_2.invoke(-1, "Service disconnected"));
                } catch (Throwable ignored) {
                    // The continuation may already have been resumed by an earlier callback.
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                try {
                    continuation.resumeWith(billingResult);
                } catch (Throwable ignored) {
                    // The continuation may already have been resumed by an earlier callback.
                }
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final Object queryProductDetails(BillingClient billingClient, QueryProductDetailsParams queryProductDetailsParams,
            Continuation<? super ProductDetailsResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public final void onProductDetailsResponse(BillingResult billingResult,
                    List<ProductDetails> productDetailsList) {
                continuation.resumeWith(new MotoProductDetailsResult(billingResult, productDetailsList));
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final Object querySkuDetails(BillingClient billingClient, SkuDetailsParams skuDetailsParams,
            Continuation<? super SkuDetailsResult> completion) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(g0_2.b(completion));
        Continuation continuation = cancellable;
        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                continuation.resumeWith(new MotoSkuDetailsResult(billingResult, list == null ? EmptyList.g : list));
            }
        });
        Object result = cancellable.b();
        return result;
    }

    public static final void showSubscriptionDetails(Activity activity, String productId) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(PLAY_STORE_ACCOUNT_URL + "/subscriptions?package="
                + activity.getPackageName() + "&sku=" + productId));
        activity.startActivity(intent);
    }
}
