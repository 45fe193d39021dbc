/*
 * Four result callbacks, one per request kind; HttpAdpter calls them with the parsed reply, or
 * with null when the request fails.
 */
package com.lannero.dao;

import com.lannero.bean.Info;
import com.lannero.bean.Register;
import com.lannero.bean.RegisterSendcode;
import com.lannero.bean.ReviseBean;

import java.util.ArrayList;

public interface User {
	public void showRegisterSendMessage(RegisterSendcode registersendcode);

	public void showRegister(Register register);

	public void showRevise(ReviseBean revise);

	public void showInfo(ArrayList<Info> infos);
}
