/*
 * Holds key/value settings read once from a properties file located at the static base path
 * followed by the static file path. Both paths must be set, through the static setters or
 * setBasePath2ClassPath, before the first getInstance call, because the private constructor loads
 * the file only then. If the file cannot be read, the error is logged and the map stays empty, so
 * getString returns null for every key.
 */
package alratro.portal.acc.common.configuration;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 固定配置信息理助帮助类
 */
public final class ConfigurationHelper
{
	
	/**
	 * 配置的固定路径
	 */
	private static String basePath;
	
	/**
	 * acc.properties文件路径
	 */
	private static String accFilePath;
	
	
	/**
	 * 日志记录日志器引用
	 */
	private static final Logger logger = Logger.getLogger(ConfigurationHelper.class);
	
	/**
	 * 配置文件数据集合< key, value>　key配置文件中的属性，　value配置文件，中的配置值
	 */
	private Map<String, String> configMap;
	
	/**
	 * 单例当前配置帮助对象引用
	 */
	private static ConfigurationHelper instance = null;
	
	/**
	 * 定制对ConfigurationHelper的获取方法
	 * @return 一个配置帮助对象的实例
	 */
	public static ConfigurationHelper getInstance()
	{
		if(instance == null)
		{
			// The second check stops threads that waited on the lock from creating another
			// instance and loading the file again.
			synchronized(logger)
			{
				if(instance == null)
				{
					instance = new ConfigurationHelper();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 获取配置值
	 * @param key 配置属性名称
	 * @return 相应属性的属性值(配置值)
	 */
	public String getString(String key)
	{
		return configMap.get(key);
	}
	
	
	/**
	 * 　设置过滤器初始化参数文件路径参数值的基本文件路径为java ClassPath类路径
	 */
	public static void setBasePath2ClassPath()
	{
		try
		{
			// Gives the class-path root as a URL string, usually prefixed with file:, which
			// getAccFileFullPath strips later; if the lookup throws, including when a null
			// resource fails on toString, the working directory is used instead.
			basePath = Thread.currentThread().getContextClassLoader().getResource("/").toString();
		}
		catch (Exception e)
		{
			basePath = System.getProperty("user.dir");
		}
		logger.info (String.format("basePath=%s", basePath));
	}
	

	/**
	 * 私有构造函数。
	 */
	private ConfigurationHelper()
	{
		logger.info("实例化配置帮助对象");
		try
		{
			// The map is created before load so that it exists even when loading fails.
			configMap = new HashMap<String , String>();
			load();
		}
		catch (FileNotFoundException e)
		{
			logger.error(e.getMessage(), e);
		}
		catch (IOException e)
		{
			logger.error(e.getMessage(), e);
		}
		logger.info("实例化配置帮助对象成功");
	}

	/**
	 * 加载配置文件信息
	 * @throws FileNotFoundException 
	 * @throws IOException 
	 */
	private void load() throws FileNotFoundException, IOException
	{
		logger.info("开始加载配置数据");
		String path = getAccFileFullPath();
        Properties pros = new Properties();
        // A relative path resolves against the process working directory.
        pros.load(new FileInputStream(path));
        Enumeration<Object> enumkeys = pros.keys();
        while (enumkeys.hasMoreElements())
        {
            String key = (String)enumkeys.nextElement();
            configMap.put(key, pros.getProperty(key));
        }
		logger.info("加载配置数据完成");
	}

	/**
	 * 获取acc.properties配置文件的全路径名
	 * @return acc.properties配置文件的全路径名
	 */
	private String getAccFileFullPath()
	{
		// A null base path becomes empty, so accFilePath alone is used.
		if(basePath == null)
		{
			basePath = "";
		}
		else if(basePath.startsWith("file"))
        {
            // Drops everything up to the first colon: file:/app/classes/ becomes /app/classes/,
            // and with acc.properties the result is /app/classes/acc.properties. The stripped
            // value is stored back into basePath.
            basePath = basePath.substring(basePath.indexOf(":")+1);
        }
		return basePath + accFilePath;
	}

	/**
	 * @return 配置的固定路径
	 */
	public static String getBasePath()
	{
		return basePath;
	}

	/**
	 * @param basePath 配置的固定路径
	 */
	public static void setBasePath(String basePath)
	{
		// Takes effect only if set before getInstance first loads the file.
		ConfigurationHelper.basePath = basePath;
	}

	/**
	 * @see ConfigurationHelper#accFilePath
	 */
	public static String getAccFilePath()
	{
		return accFilePath;
	}

	/**
	 * @see ConfigurationHelper#accFilePath
	 */
	public static void setAccFilePath(String accFilePath)
	{
		ConfigurationHelper.accFilePath = accFilePath;
	}
	
}
