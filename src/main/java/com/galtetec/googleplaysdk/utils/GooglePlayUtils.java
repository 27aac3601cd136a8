/*
 * Wraps one shared BillingClient for purchases, acknowledgement, consumption and purchase queries,
 * reporting through PlayInterface or CocosCallback. googlePlay stores the callback and SKU type in
 * static fields, connects, queries the one SKU and launches the billing flow. The store's answer
 * then arrives in the PurchasesUpdatedListener built in getBillingClient, which acknowledges each
 * purchase, saves its JSON under SpKey and reports success only after acknowledgement returns OK.
 * Consumption and history queries are separate later calls. All state is static, so only one
 * purchase flow's callback and type are held at a time.
 */
package com.galtetec.googleplaysdk.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.callback.PurchasesResultInterface;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.gamecallback.CocosCallback;
import com.galtetec.interactivesdk.utils.SharedPreferencesUtils;
import com.galtetec.interactivesdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayUtils {
    /**
     * Holds the callback of the latest googlePlay call. The purchase listener and the acknowledge
     * and consume handlers all report through it, so a newer call takes over the result of an
     * older one.
     */
    public static PlayInterface playInterface;
    private static final int SHOPP = 0;
    /**
     * Code passed to fail for a failed order or a SKU not found, as opposed to the billing
     * response codes that are passed through from the library.
     */
    private static final int ORDERERROR = 1;
    public static BillingClient billingClient;
    /**
     * SKU type of the latest googlePlay call, read by querySkuDetails when it builds the query.
     */
    public static String type = "";
    /**
     * These match the billing library's SKU type strings and are passed to
     * SkuDetailsParams.setType and queryPurchases.
     */
    public static String SUBS = "subs";
    public static String INAPP = "inapp";
    /**
     * SharedPreferences key for the latest purchase's original JSON; each new purchase overwrites
     * it.
     */
    public static String SpKey = "play_json";


    /**
     * Builds the client with the given activity the first time only; afterwards the argument is
     * ignored and the cached client is returned. Building does not connect: googlePlay and
     * queryPurchasesList start the connection themselves.
     */
    public static BillingClient getBillingClient(Activity activity) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases!= null) {

                        // Each successful purchase is acknowledged and its JSON saved. With
                        // several purchases the saved JSON ends up as the last one's, while each
                        // acknowledgement calls succ separately.
                        for (Purchase purchase : purchases) {

                            // With no callback registered, the loop returns at the first purchase,
                            // so none of them is acknowledged or saved.
                            if (playInterface == null) {
                                return;
                            }

                            handleacknowledgePurchase(purchase); //非消耗
                            SharedPreferencesUtils.setParam(activity, SpKey, purchase.getOriginalJson());
                        }

                    } else {
                        if (playInterface == null) {
                            return;
                        }
                        //出现错误
                        System.out.println("GooglePlayUtils.onPurchasesUpdated:====" + billingResult.getResponseCode());
                        // User cancellation and other non-OK results land here and are reported as
                        // ORDERERROR; the library's own code is only printed.
                        playInterface.fail(ORDERERROR, "订单未成功" + billingResult.getDebugMessage());

                    }

                }
            }).enablePendingPurchases().build();
            return billingClient;
        } else {
            return billingClient;
        }
    }

    //区分消耗与不消耗
    //INAPP 消耗品 SUB 不消耗 游戏内处理
    public static void googlePlay(Activity activity, String shopid, String type, PlayInterface callback) {
        // Both statics are set before connecting, because querySkuDetails reads type and the
        // purchase listener reports to playInterface.
        playInterface = callback;
        GooglePlayUtils.type = type;

        getBillingClient(activity).startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup moves on to the SKU query; any other setup result goes
                // straight to fail with its own response code.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    querySkuDetails(shopid, playInterface, activity);
                } else {
                    //失败的回调
                    playInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A client is already cached, so this returns it without reconnecting. The next
                // googlePlay or queryPurchasesList call starts a new connection.
                getBillingClient(GameConfig.getActivity());
            }
        });


    }

    //查询商品详情  shopId 商品的所在Id
    private static void querySkuDetails(String shopId, PlayInterface callback, Activity activity) {
        // The query always holds just the one requested SKU id.
        List<String> skuList = new ArrayList<>();
        skuList.add(shopId);


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Uses the static type set by googlePlay, so the query is subs or inapp according to the
        // latest googlePlay call.
        params.setSkusList(skuList).setType(type);
        // Uses the static billingClient directly, which getBillingClient has already built by the
        // time googlePlay reaches here.
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {

                        // A null or empty list, for example an id not set up for this type, ends
                        // the flow with ORDERERROR.
                        if (skuDetailsList == null || skuDetailsList.size() == 0) {
                            //商品是未有
                            //考虑到回调等待情况  请结合服务器进行订单查询处理
                            callback.fail(ORDERERROR, "商品未查询到" + billingResult.getDebugMessage());
                            return;
                        }


                        // One billing flow is launched per returned SkuDetails, which is one for
                        // the single requested id. The purchase result does not come back here but
                        // through the PurchasesUpdatedListener.
                        for (int i = 0; i < skuDetailsList.size(); i++) {
                            SkuDetails skuDetails = skuDetailsList.get(i);
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .build();
                            billingClient.launchBillingFlow(activity, billingFlowParams);

                        }


                    }
                });
    }

    /**
     * @description: 消耗订单
     * @param: [purchaseToken, signStr]
     * @return: void
     */
    public static void consumption(String purchaseToken, String signStr) {

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                // The game receives only the strings SUCESSFUL or ERROR; the library's message and
                // code are logged together for both outcomes.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //已消耗完成
                    CocosCallback.callBack(signStr, "SUCESSFUL");
                } else {
                    //失败
                    CocosCallback.callBack(signStr, "ERROR");

                    Utils.log("失败");

                }
                Utils.log(billingResult.getDebugMessage() + billingResult.getResponseCode());

            }
        };
        // Unlike googlePlay, this starts no connection, so it depends on the cached client being
        // connected by an earlier call.
        getBillingClient(GameConfig.getActivity()).consumeAsync(consumeParams, listener);
    }

    //结束连接
    public static void onDeta() {
        // Ends the cached client's connection; if no client exists yet, one is built first just to
        // be ended.
        getBillingClient(GameConfig.getActivity()).endConnection();
    }

    //购买成功进行消耗
    public static void handlePurchase(Purchase purchase) {
        //Verify that the purchase has been authorized
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consumes the purchase and reports succ only after consumption returns OK. A purchase
            // already acknowledged, or not in PURCHASED state such as a pending one, is skipped
            // with no callback.
            if (!purchase.isAcknowledged()) {
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                getBillingClient(GameConfig.getActivity()).consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            //回调给程序进行发货开启，游戏继续进行动作
                            playInterface.succ(purchase);
                        } else {
                            playInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());
                        }
                    }
                });
            }
        }
    }
    //非消耗品确认内部操作
    public static void handleacknowledgePurchase(Purchase purchase) {
        // Pending or other non-PURCHASED purchases, and ones already acknowledged, produce no
        // callback here, so succ is not reached for them.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                //调用确认订单接口
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // succ is delivered only once the acknowledgement returns OK. Consuming an inapp
                // item is a separate, later request through consumption.
                getBillingClient(GameConfig.getActivity()).acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            //回调给程序进行发货开启，游戏继续进行动作
                            playInterface.succ(purchase);
                        } else {
                            playInterface.fail(billingResult.getResponseCode(), billingResult.getDebugMessage());
                        }
                    }
                });
            }
        }


    }

    /**
     * @description: 查询已购买订单列表
     * @param: [purchasesResultInterface]
     * @return: void
     */
    public static void queryPurchasesList(PurchasesResultInterface purchasesResultInterface) {

        getBillingClient(GameConfig.getActivity()).startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Only inapp purchases are queried, so subscriptions never appear in this
                    // list.
                    Purchase.PurchasesResult purchasesResult = getBillingClient(GameConfig.getActivity()).queryPurchases(INAPP);

                    // A non-empty list goes to onBillingSetupFinished, and an empty result goes to
                    // onError with the library's debug message. A setup result other than OK
                    // produces no callback at all.
                    if (purchasesResult != null && purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() != 0) {

                        purchasesResultInterface.onBillingSetupFinished(purchasesResult.getPurchasesList());
                    } else {
                        purchasesResultInterface.onError(purchasesResult.getBillingResult().getDebugMessage());
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * @description: 查询用户的订单查看历史成功订单
     * @param: [signStr]
     * @return: void
     */
    public static void queryPurchases(String signStr) {

        queryPurchasesList(new PurchasesResultInterface() {
            @Override
            public void onBillingSetupFinished(List<Purchase> purchasesList) {
                // The Purchase list is handed to CocosCallback as it is; onError yields the string
                // ERROR instead.
                CocosCallback.callBack(signStr, purchasesList);
            }

            @Override
            public void onError(String msg) {
                CocosCallback.callBack(signStr, "ERROR");

            }
        });

    }
}
