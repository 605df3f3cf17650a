/*
 * Carries a list of hobby tags as one object, storing and returning the same list reference it was
 * given.
 */
package com.daldezo.app.modules.mine.profiledetail.bus;

import com.cunoraz.tagview.Tag;

import java.util.List;

public class UpdateHobbyEvent {
  private List<Tag> mTagList;

  public UpdateHobbyEvent(List<Tag> mTagList) {
    this.mTagList = mTagList;
  }

  public List<Tag> getTagList() {
    return mTagList;
  }
}
