package app.ui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import org.apache.harmony.javax.security.sasl.SaslException;

/**
 * 客户端注册工厂
 */
public class SaslClientRegistry {

    /**
     * Builds a fresh table on each call with exactly one factory, so the returned enumeration
     * always has one element.
     */
    public static Enumeration<SaslMechanismFactory> getProviders() {
        // 使用SaslMechanismFactory
        Hashtable<SaslMechanismFactory, Object> services = new Hashtable<SaslMechanismFactory, Object>();
        SaslMechanismFactory factory = new SaslMechanismFactory();
        Object Object = new Object();
        services.put(factory, Object);// service
        return services.keys();
    }

    /**
     * 创建客户端
     * @param mechs 机制
     * @param authorizationID 授权
     * @param protocol 协议
     * @param serverName 服务器的名称
     * @param props 请求SASL参数
     * @param cbh 回调接口
     * @return 支持所请求机制时的客户端，否则为null
     * @throws org.apache.harmony.javax.security.sasl.SaslException
     */
    public static SaslClientInstance createSaslClient(String[] mechs,
                                                      String authorizationID,
                                                      String protocol,
                                                      String serverName,
                                                      Map<String, ?> props,
                                                      AuthCallbackHandler cbh) throws SaslException {
        //空值判断
        if (mechs == null) {
            // Only a null array is rejected; an empty array leads to a null return below.
            throw new NullPointerException("auth.33");
        }

        //生成SaslClient
        SaslClientInstance sc = null;
        Enumeration<SaslMechanismFactory> factories = SaslClientRegistry.getProviders();
        // Never throws NoSuchElementException, because getProviders always yields one element.
        SaslMechanismFactory factory = factories.nextElement();
        //提取SASL验证机制
        boolean hasSupport = false;
        String supportedMechs[] = factory.getMechanismNames(null);//获取"PLAIN,DIGEST-MD5,EXTERNAL"
        //判断供应商机制
        if (supportedMechs != null){
            // Matching is exact and case-sensitive, and one shared name is enough. The factory
            // then chooses by the caller's order, not by this list's order.
            for (int i = 0; i < supportedMechs.length; i++) {
                for (int j=0;j< mechs.length;j++) {
                    if (supportedMechs[i].equals(mechs[j])) {
                        hasSupport = true;
                        break;
                    }
                }
            }
        }
        //创建SaslClient
        if(hasSupport)
            sc = factory.createSaslClient(mechs, authorizationID, protocol, serverName, props, cbh);

        // Null when no requested mechanism is supported.
        return sc;
    }
}
