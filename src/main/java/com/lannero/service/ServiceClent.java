/*
 * Starts one HTTP request per call through HttpAdpter and hands the parsed bean back to the
 * caller's Handler. doSendHttp picks the request by tag. Each request method passes the bean
 * class, the RequestParams and a UserImpl subclass. Its overridden callback wraps the result in a
 * Message and sends it to the handler, so the reply is handled on that handler's thread. The
 * adapter instance is not kept, and the callback is the only way the result comes back.
 */
package com.lannero.service;

import android.os.Handler;
import android.os.Message;

import com.lannero.bean.Info;
import com.lannero.bean.Register;
import com.lannero.bean.RegisterSendcode;
import com.lannero.bean.ReviseBean;
import com.lannero.dao.HttpAdpter;
import com.lannero.dao.UserImpl;
import com.lannero.utils.HandlerValue;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

public class ServiceClent {

	/**
	 * 执行具体的http请求
	 *
	 * @param handler
	 * @param tag
	 * 发送的请求
	 */
	public static void doSendHttp(Handler handler, RequestParams param, int tag) {
		// HandlerValue.SUCCESS is 1, so tags 1 to 4 select send code, register, rename and home
		// data; any other tag sends nothing and the handler never hears back.
		switch (tag) {
		case HandlerValue.SUCCESS:
			doSendMessage(handler,param);
			break;
		case 2:
			doRegister(handler,param);
			break;
		case 3:
			doSendName(handler,param);
			break;
		case 4:
			doHomeData(handler,param);
			break;
		}
	}
	/**
	 * 发送验证码
	 * @param handler
	 * @param param
	 */
	public static void doSendMessage(final Handler handler,	RequestParams param) {
		new HttpAdpter<RegisterSendcode>(RegisterSendcode.class, param,	new UserImpl() {
			@Override
			public void showRegisterSendMessage(RegisterSendcode registersendcode) {
				super.showRegisterSendMessage(registersendcode);
				Message msg=Message.obtain();
				msg.obj=registersendcode;
				msg.what=HandlerValue.SUCCESS;
				handler.sendMessage(msg);
			}

		});
	}
	/**
	 * 注册
	 * @param handler
	 * @param param
	 */
	public static void doRegister(final Handler handler, RequestParams param) {
		new HttpAdpter<Register>(Register.class, param,new UserImpl() {
			@Override
			public void showRegister(Register register) {
				super.showRegister(register);
				Message msg=Message.obtain();
				msg.obj=register;
				msg.what=HandlerValue.REGISTER_SUCCESS;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * 修改用户名
	 * @param handler
	 * @param param
	 */
	public static void doSendName(final Handler handler, RequestParams param) {
		new HttpAdpter<ReviseBean>(ReviseBean.class, param,	new UserImpl() {
			@Override
			public void showRevise(ReviseBean revise) {
				super.showRevise(revise);
				Message msg=Message.obtain();
				msg.obj=revise;
				msg.what=HandlerValue.ERROR;
				handler.sendMessage(msg);
			}

		});
	}

	/**
	 * 请求主界面数据
	 * @param handler
	 * @param param
	 */
	public static void doHomeData(final Handler handler, RequestParams param) {
		new HttpAdpter<Info>(Info.class, param,  new UserImpl() {
			@Override
			public void showInfo(ArrayList<Info> infos) {
				super.showInfo(infos);
				Message msg=Message.obtain();
				msg.obj=infos;
				// A null list is still sent, with what set to ERROR, so receivers must check what
				// before treating obj as a list.
				msg.what=infos==null?HandlerValue.ERROR:HandlerValue.SUCCESS;
				handler.sendMessage(msg);
			}
		});
	}
}
