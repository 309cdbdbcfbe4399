package com.norvitec.wisdomlock.component.activity.home.thrid.card;

/**
 * The card bag's member cards tab: the user's member cards (cardType "4").
 */
public class MemberCardListFragment extends CertListFragment {

    @Override
    protected String cardTypes() {
        return "4";
    }
}
