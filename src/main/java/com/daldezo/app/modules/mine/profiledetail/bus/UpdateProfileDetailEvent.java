/*
 * Wraps one PersonalInfo as a single object; the getter returns the same reference the constructor
 * received.
 */
package com.daldezo.app.modules.mine.profiledetail.bus;

import com.daldezo.app.modules.userinfo.model.PersonalInfo;

public class UpdateProfileDetailEvent {
  private PersonalInfo mPersonalInfo;

  public UpdateProfileDetailEvent(PersonalInfo personalInfo) {
    this.mPersonalInfo = personalInfo;
  }

  public PersonalInfo getPersonalInfo() {
    return mPersonalInfo;
  }
}
