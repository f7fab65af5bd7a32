/*
 * Assigns a UserService directly into the package-private service field of three classes:
 * UserPresenter, ListPresenter and EventTracker. Each must receive it this way before its requests
 * can run.
 */
package com.ralravo.picthink.frame.presenter;

import com.ralravo.picthink.business.biz.UserService;

public final class UserPresenterInjector {
	public static void injectService(UserPresenter target, UserService service) {
		target.service = service;
	}

	public static void injectService(ListPresenter target, UserService service) {
		target.service = service;
	}

	public static void injectService(EventTracker target, UserService service) {
		target.service = service;
	}
}
