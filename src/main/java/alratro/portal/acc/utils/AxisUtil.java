/*
 * Builds Axis SOAP calls aimed at one endpoint and namespace read from configuration, which the
 * service client classes fill with parameters and invoke.
 */
package alratro.portal.acc.utils;

import alratro.portal.acc.common.configuration.ConfigurationHelper;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Axis工具类
 */
public class AxisUtil {
	static {
		// Static blocks and field declarations run in textual order; the fields have no
		// initializers, so these assignments survive, but adding one such as = null would
		// overwrite them.
		ConfigurationHelper config = ConfigurationHelper.getInstance();
		namespace = config.getString("namespace");
		endpoint = config.getString("endpoint");
	}
	
	private static String namespace;
	
	private static String endpoint;

	public static Call createCall(String methodName)
			throws ServiceException, MalformedURLException {
		Service service = new Service();
		Call call = (Call) service.createCall();
		call.setTargetEndpointAddress(new URL(getEndpoint()));
		call.setOperationName(createQName(methodName));
		// The SOAP action is the namespace, a slash, then the operation, e.g. namespace ns and
		// method Login give ns/Login.
		call.setSOAPActionURI(getNamespace() + "/" + methodName);
		call.setUseSOAPAction(true);
		return call;
	}

	public static String getNamespace() {
		return namespace;
	}

	public static String getEndpoint() {
		return endpoint;
	}

	public static QName createQName(String localPart) {
		return new QName(getNamespace(), localPart);
	}
}
