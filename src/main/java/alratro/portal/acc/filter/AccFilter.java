/*
 * A servlet filter that lets requests under /services through and requires a user token that
 * ServiceMgr accepts for all other requests. The token comes from the userToken request parameter
 * or, if that is absent, from the session. A valid token is stored in the session and the chain
 * continues. A missing or rejected token gets back a script that reloads the top window, and the
 * chain is not called. init only records the configuration paths for ConfigurationHelper and fails
 * if accFilePath is not set.
 */
package alratro.portal.acc.filter;

import alratro.portal.acc.biz.ServiceMgr;
import alratro.portal.acc.common.configuration.ConfigurationHelper;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class AccFilter implements Filter
{
	 
	private static final Logger logger = Logger.getLogger(AccFilter.class);
	 
	public void destroy()
	{
		//nothing
	}
	
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)throws IOException, ServletException
	{
		HttpServletRequest req = (HttpServletRequest)request;
		//对应用内路径以 /services 开头的请求，不进行身份验证
		String path = req.getServletPath() + (req.getPathInfo() == null ? "" : req.getPathInfo());
		if(path.startsWith("/services")){
			chain.doFilter(request, response);         		
			return;
		}		
		
		String userToken = request.getParameter("userToken");
        if(userToken==null){
        	userToken = (String)req.getSession().getAttribute("userToken");
            //request中获取不到userToken时，从session中获取userToken
            System.out.println("通过 session 获取");
        }
        if(userToken!=null){
        	ServiceMgr serviceMgr = ServiceMgr.getInstance();  
			userToken = serviceMgr.isLogin(userToken) ? userToken : null;
            // The session copy is removed before the result is used and set again below only for a
            // valid token, so a rejected token does not stay in the session for later requests.
            req.getSession().removeAttribute("userToken");  
        }
		if(userToken == null){
			System.out.println("当前访问者未登录userToken===");
			// Only the script is written and no status is set; the chain stops here.
			PrintWriter out = response.getWriter();
			out.println("<script>\n"
			            +"top.location.reload();"
		                + "</script>\n");
			return;			
		}
		else {
            req.getSession().setAttribute("userToken", userToken);
			chain.doFilter(request, response);
		}
	}

	public void init(FilterConfig fConfig) throws ServletException
	{
		logger.info("开始初始化鉴权过滤器");
		String basePath = ConfigurationHelper.getBasePath();
		// An unset or empty base path falls back to the class-path root, and a base path set
		// earlier is kept.
		if(basePath == null || "".equals(basePath))
		{
			ConfigurationHelper.setBasePath2ClassPath();
		}
		final String accFilePath = fConfig.getInitParameter("accFilePath");
		if( accFilePath != null && !"".equals(accFilePath))
		{
			ConfigurationHelper.setAccFilePath(accFilePath);
			logger.info("初始化鉴权过滤器成功");
		}
		else
		{
			ServletException exception = new ServletException("初始化鉴权过滤器失败：原因没有设置 accFilePath 路径");
			logger.error(exception.getMessage(), exception);
			// Throwing here keeps the container from putting the filter into service.
			throw exception;
		}
	}
}
