/*
 * Exercises ServiceMgr against the running stubs/AccStub.java service: login and logout, user info
 * with its group and strategies, power checks, and password and profile changes. One ServiceMgr
 * singleton and one service process serve every test, and the service keeps edits in memory, so
 * tests that change audit_user either restore the change or only set values that other tests do
 * not read. One test replaces a private client field through reflection and puts it back
 * afterwards.
 */
package alratro.portal.acc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import alratro.portal.acc.bean.User;
import alratro.portal.acc.biz.ServiceMgr;
import alratro.portal.acc.service.GetUserInfoClient;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceMgrTest {
	private static ServiceMgr serviceMgr;

	@BeforeClass
	public static void startStandIn() throws Exception {
		AccStandIn.start();
		serviceMgr = ServiceMgr.getInstance();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		AccStandIn.stop();
	}

	@Test
	public void loginThenLogOutEndsTheSession() throws Exception {
		// A wrong password comes back as null, not as an exception.
		assertNull(serviceMgr.login("demo_user", "wrong"));
		String userToken = serviceMgr.login("demo_user", "<password>");
		assertNotNull(userToken);
		assertTrue(serviceMgr.isLogin(userToken));
		serviceMgr.logOut(userToken);
		assertFalse(serviceMgr.isLogin(userToken));
	}

	@Test
	public void getUserInfoCarriesGroupAndStrategies() throws Exception {
		User user = serviceMgr.getUserInfo(serviceMgr.login("demo_user", "<password>"));
		assertEquals("101", user.getUserId());
		assertEquals("demo_user", user.getLogin());
		assertEquals("0", user.getIsSystem());
		assertEquals("demo@example.com", user.getEmail());
		assertEquals("11", user.getGroupInfo().getGroupId());
		assertEquals("PORTAL", user.getGroupInfo().getCode());
		// Index 1 relies on the strategies arriving in the order the service lists them for this
		// user.
		assertEquals(2, user.getStrategyInfos().size());
		assertEquals("portal.edit", user.getStrategyInfos().get(1).getName());
	}

	// 服务返回不含 UserInfo 的出错报文时，不抛空指针，返回 null
	@Test
	public void getUserInfoOfAnErrorReplyIsNull() throws Exception {
		// Reads the private client field so it can be swapped for a mock that returns an error
		// body without a UserInfo element.
		Field field = ServiceMgr.class.getDeclaredField("getUserInfoClient");
		field.setAccessible(true);
		Object client = field.get(serviceMgr);
		GetUserInfoClient errorReply = mock(GetUserInfoClient.class);
		when(errorReply.getUserInfo("token")).thenReturn("<Error>invalid userToken</Error>");
		field.set(serviceMgr, errorReply);
		try {
			assertNull(serviceMgr.getUserInfo("token"));
		} finally {
			// Restored in finally, so a failed assertion cannot leave the shared singleton
			// pointing at the mock for later tests.
			field.set(serviceMgr, client);
		}
	}

	@Test
	public void checkUserPowerFollowsTheUsersStrategies() throws Exception {
		String userToken = serviceMgr.login("demo_user", "<password>");
		assertTrue(serviceMgr.checkUserPower(userToken, "portal.view"));
		assertFalse(serviceMgr.checkUserPower(userToken, "audit.log"));
	}

	@Test
	public void modifyUserPasswordNeedsTheOldOne() throws Exception {
		// Traced as follows: a wrong old password gives false; audit123 to new123 gives true;
		// after that only new123 logs in.
		assertFalse(serviceMgr.modifyUserPassword("audit_user", "wrong", "new123"));
		assertTrue(serviceMgr.modifyUserPassword("audit_user", "audit123", "new123"));
		assertNotNull(serviceMgr.login("audit_user", "new123"));
		assertNull(serviceMgr.login("audit_user", "audit123"));
		// Sets the password back to audit123, which modifyUserInfoAndDetails uses to log in.
		assertTrue(serviceMgr.modifyUserPassword("audit_user", "new123", "audit123"));
	}

	@Test
	public void modifyUserInfoAndDetails() throws Exception {
		assertFalse(serviceMgr.ModifyUserInfo("nobody", "x", "y"));
		assertTrue(serviceMgr.ModifyUserInfo("audit_user", "审计主管", ""));
		// The assertions below show the order after the login: email, then mobile phone (here ""),
		// then office phone.
		assertTrue(serviceMgr.modifyDetailUserInfo("audit_user", "boss@example.com", "", "010-1111111"));
		User user = serviceMgr.getUserInfo(serviceMgr.login("audit_user", "audit123"));
		assertEquals("审计主管", user.getName());
		assertEquals("", user.getDescription());
		assertEquals("boss@example.com", user.getEmail());
		assertEquals("", user.getMobilePhone());
		assertEquals("010-1111111", user.getOfficePhone());
	}

	@Test
	public void testProgramRunsToTheEnd() throws Exception {
		// Passes as long as main runs with no arguments and throws nothing.
		alratro.portal.acc.test.Test.main(new String[0]);
	}
}
