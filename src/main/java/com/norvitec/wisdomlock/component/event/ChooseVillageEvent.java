package com.norvitec.wisdomlock.component.event;

import com.norvitec.wisdomlock.model.bean.VillageBean;

/** Posted by ChooseVillageActivity with the community the user picked. */
public class ChooseVillageEvent {
    private final VillageBean villageBean;

    public ChooseVillageEvent(VillageBean villageBean) {
        this.villageBean = villageBean;
    }

    public VillageBean getVillageBean() {
        return villageBean;
    }
}
