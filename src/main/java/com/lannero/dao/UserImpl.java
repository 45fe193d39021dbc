/*
 * Gives every User callback an empty body, so a subclass overrides only the results it needs;
 * being abstract, it can be used only through a subclass.
 */
package com.lannero.dao;

import com.lannero.bean.Info;
import com.lannero.bean.Register;
import com.lannero.bean.RegisterSendcode;
import com.lannero.bean.ReviseBean;

import java.util.ArrayList;

public abstract class UserImpl implements User {

	@Override
	public void showRegisterSendMessage(RegisterSendcode registersendcode) {
	}

	@Override
	public void showRegister(Register register) {

	}

	@Override
	public void showRevise(ReviseBean Revise) {

	}

	@Override
	public void showInfo(ArrayList<Info> infos) {

	}

}
