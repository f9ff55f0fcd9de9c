/*
 * Pairs the earnings summary with one page of list rows. One object therefore carries both the
 * header totals and the current page of EarningDetailListModel entries.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class EarningDetailModel extends TaggedBase{

    private  EarningDetailMainModel myEarningsDetailDTO;
    private Page<EarningDetailListModel> pager;

    public EarningDetailMainModel getMyEarningsDetailDTO() {
        return myEarningsDetailDTO;
    }

    public void setMyEarningsDetailDTO(EarningDetailMainModel myEarningsDetailDTO) {
        this.myEarningsDetailDTO = myEarningsDetailDTO;
    }

    public Page<EarningDetailListModel> getPager() {
        return pager;
    }

    public void setPager(Page<EarningDetailListModel> pager) {
        this.pager = pager;
    }


}
