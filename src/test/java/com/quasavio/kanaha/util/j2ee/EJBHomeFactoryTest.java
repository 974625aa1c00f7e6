/*
 * Tests that EJBHomeFactory finds a home interface in the naming service under the COMP_NAME
 * constant of that interface, and that a home it cannot get raises KanahaSystemException with
 * ejbCannotGetHome. deploy binds the names once before any test runs, and both tests use those
 * bindings.
 */
package com.quasavio.kanaha.util.j2ee;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

import java.rmi.Remote;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The naming service is set up as a client of an application server sets it up, through
 * jndi.properties (src/test/resources).
 */
public class EJBHomeFactoryTest {

    public interface TestHome extends Remote {
        String COMP_NAME = "ejb/TestHome";
    }

    /**
     * Nothing is bound under this name.
     */
    public interface UnboundHome extends Remote {
        String COMP_NAME = "ejb/UnboundHome";
    }

    public interface WrongTypeHome extends Remote {
        String COMP_NAME = "ejb/WrongTypeHome";
    }

    /**
     * Declares no COMP_NAME, so the test gives the factory an interface without a name to look up.
     */
    public interface NamelessHome extends Remote {
    }

    static class TestHomeImpl implements TestHome {
    }

    private static final TestHome HOME = new TestHomeImpl();

    @BeforeClass
    public static void deploy() throws Exception {
        Context ctx = new InitialContext();
        // The "ejb" subcontext must exist before names such as "ejb/TestHome" can be bound under
        // it.
        ctx.createSubcontext("ejb");
        ctx.bind(TestHome.COMP_NAME, HOME);
        // A String does not implement WrongTypeHome, so this lookup finds an object of the wrong
        // type.
        ctx.bind(WrongTypeHome.COMP_NAME, "not a home");
        ctx.close();
    }

    @Test
    public void findsHomeByCompNameAndNarrowsIt() {
        TestHome home = (TestHome) EJBHomeFactory.getFactory().getHome(TestHome.class);
        // assertSame requires the factory to return the very object bound in deploy.
        assertSame(HOME, home);
    }

    @Test
    public void unboundNamelessOrWrongTypeHomeIsEjbCannotGetHome() {
        Class[] ifaces = {UnboundHome.class, NamelessHome.class, WrongTypeHome.class};
        for (int i = 0; i < ifaces.length; i++) {
            try {
                EJBHomeFactory.getFactory().getHome(ifaces[i]);
                fail(ifaces[i].getName());
            } catch (KanahaSystemException ex) {
                assertSame(ErrorCode.ejbCannotGetHome, ex.getErrorCode());
            }
        }
    }
}
