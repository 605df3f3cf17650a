package com.daldezo.app.modules.mine.attractions.model;

import com.daldezo.app.base.mvp.Data;

/**
 * State of the attraction boost. The answer {"data": {"finished", "score", "remaining_time"}} reads into this class itself.
 */
public class AttractionsReportModel extends Data<AttractionsReportModel> {
    private boolean finished;
    private String score;
    private String remaining_time;

    public boolean isFinished() {
        return finished;
    }

    public String getScore() {
        return score;
    }

    public String getRemaining_time() {
        return remaining_time;
    }
}
