/*
 * Budget detail page fixed at construction to "income" records.
 */
package com.ralravo.picthink.business.person.fragment;

/**
 * 钱包的收益页：用户的收入记录，分页
 */
public class MyWalletIncomeFragment extends BudgetDetailFragment {

    public MyWalletIncomeFragment() {
        setType("income");
    }
}
