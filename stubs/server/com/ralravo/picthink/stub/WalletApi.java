package com.ralravo.picthink.stub;

/**
 * The API stand-in's wallet: recharge options, orders, income and expense records, invites (issue 10).
 */
class WalletApi {

    static void register(final ApiServer api) {
    }
}
