package app.ui;

import java.util.Map;

import org.apache.harmony.javax.security.sasl.SaslException;

/**
 * 客户端实体工厂
 */
public class SaslMechanismFactory {

    /**
     * @param mechs 机制名数组
     * @param protocol 协议
     * @param serverName 地址名称
     * @param props 描述符
     * @param cbh 回调处理
     * @return SaslClientInstance
     * @throws org.apache.harmony.javax.security.sasl.SaslException
     */
    public SaslClientInstance createSaslClient(String[] mechs,
                                               String authorizationID,
                                               String protocol,
                                               String serverName,
                                               Map<String, ?> props,
                                               AuthCallbackHandler cbh) throws SaslException {
        // Returns a client for the first recognised name in the caller's order; for {"X",
        // "DIGEST-MD5", "PLAIN"} that is DIGEST-MD5. Null entries are skipped. A null array throws
        // NullPointerException.
        for (String mech : mechs) {
            if ("PLAIN".equals(mech)) {
                return new PlainSaslClient(authorizationID, cbh);
            } else if ("DIGEST-MD5".equals(mech)) {
                return DigestMd5SaslClient.create(authorizationID, protocol, serverName, props, cbh);
            } else if ("EXTERNAL".equals(mech)) {
                return ExternalSaslClient.create(authorizationID, protocol, serverName, props, cbh);
            }
        }
        return null;
    }
    /**
     * 获取验证方式
     * @param props 未使用
     * @return  String[]{"PLAIN", "DIGEST-MD5","EXTERNAL"}
     */
    public String[] getMechanismNames(Map<String, ?> props) {
        // props is ignored; a new array is built on every call, so callers may modify it.
        return new String[]{"PLAIN", "DIGEST-MD5", "EXTERNAL"};
    }
}
