package com.talmevan.hyuu.activity.user;

import static org.junit.Assert.assertEquals;

import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.util.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTestSupport {
	@Test
	public void goodLoginOpensMainAndKeepsTheWorker() {
		login(ACCOUNT);
		assertEquals("1001", UserUtil.getnetnum(RuntimeEnvironment.getApplication()));
	}
}
