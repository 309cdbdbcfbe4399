// Stand-in for the Banner library com.ms.banner, which no registry here serves: told which page
// of the banner was tapped.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {

    void onBannerClick(List pageList, int position);
}
