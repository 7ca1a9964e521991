/*
 * Checks that AccFilter lets requests through only for service paths or for a user token that the
 * ACC service reports as logged in. The class starts the stubs/AccStub.java process before the
 * tests and stops it afterwards. The passes helper builds mocked requests, decides whether the
 * filter turned a request away from the reload script it writes, and checks that the chain ran
 * exactly when the request passed. The main test then walks through the cycle of login, token
 * parameter, session token and logout.
 */
package alratro.portal.acc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import alratro.portal.acc.biz.ServiceMgr;
import alratro.portal.acc.filter.AccFilter;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AccFilterTest {
	/**
	 * JUnit builds a new instance for each test method, so these are shared only within one test,
	 * where the session stubbing done partway through still applies to later passes calls.
	 */
	private final AccFilter filter = new AccFilter();
	private final HttpSession session = mock(HttpSession.class);

	@BeforeClass
	public static void startStandIn() throws Exception {
		AccStandIn.start();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		AccStandIn.stop();
	}

	@Test(expected = ServletException.class)
	public void initWithoutAccFilePathFails() throws Exception {
		// A bare FilterConfig mock returns null for every init parameter, so accFilePath is
		// missing and init has to fail.
		filter.init(mock(FilterConfig.class));
	}

	@Test
	public void onlyALoggedInUserTokenPasses() throws Exception {
		FilterConfig config = mock(FilterConfig.class);
		when(config.getInitParameter("accFilePath")).thenReturn("accFilePath.properties");
		filter.init(config);
		assertTrue(passes("/services/Login", null));
		assertFalse(passes("/index.jsp", null));
		// The URL contains /services but the servlet path is /index.jsp, so this asserts that the
		// filter decides by servlet path and not by the raw URL text.
		assertFalse(passes("/index.jsp;x=/services", null));
		assertFalse(passes("/index.jsp", "unknown"));

		ServiceMgr serviceMgr = ServiceMgr.getInstance();
		String userToken = serviceMgr.login("demo_user", "<password>");
		assertTrue(passes("/index.jsp", userToken));
		// A token that passed as a request parameter must be stored in the session under
		// userToken.
		verify(session).setAttribute("userToken", userToken);
		when(session.getAttribute("userToken")).thenReturn(userToken);
		// From here the session returns the token, so a request with no parameter passes on the
		// session alone, until logOut below invalidates it at the service.
		assertTrue(passes("/index.jsp", null));
		serviceMgr.logOut(userToken);
		assertFalse(passes("/index.jsp", null));
	}

	// 过滤一次请求：放行时调用过滤链，拦截时只输出刷新脚本
	// 容器给出的 servletPath 不含路径参数（;x=...）
	private boolean passes(String path, String userToken) throws Exception {
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getRequestURL()).thenReturn(new StringBuffer("http://localhost/acc" + path));
		// For example, "/index.jsp;x=/services" splits to "/index.jsp", matching what the
		// container would give.
		when(request.getServletPath()).thenReturn(path.split(";")[0]);
		when(request.getParameter("userToken")).thenReturn(userToken);
		when(request.getSession()).thenReturn(session);
		HttpServletResponse response = mock(HttpServletResponse.class);
		StringWriter out = new StringWriter();
		when(response.getWriter()).thenReturn(new PrintWriter(out));
		FilterChain chain = mock(FilterChain.class);
		filter.doFilter(request, response, chain);
		// A request counts as refused only when the filter wrote the reload script.
		boolean turnedAway = out.toString().contains("top.location.reload();");
		// The chain must run exactly once when the request passes and never when it is refused, so
		// a filter that writes the script and also continues the chain fails here.
		verify(chain, times(turnedAway ? 0 : 1)).doFilter(request, response);
		return !turnedAway;
	}
}
