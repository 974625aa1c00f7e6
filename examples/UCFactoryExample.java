/*
 * Builds a customer, application, cluster and server chain in the configured database through one
 * use-case object, then tags the server with a property and reads everything back through a
 * second. Each create call returns an int id, and the next constructor takes that id as its parent
 * link, so the creates must run in this order. The closing prints show each object with its parent
 * id and the server's property, so the chain can be checked by eye.
 */
import com.quasavio.kanaha.datacentermodel.Application;
import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.CommonUC;
import com.quasavio.kanaha.datacentermodel.Customer;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.UCFactory;
import com.quasavio.kanaha.datacentermodel.UserInterfaceUC;

/**
 * Creates a customer, an application, a cluster and a server through UCFactory, sets and reads a
 * property of the server, and prints what it finds back. The database is the one kanaha.config's
 * dcm.xml names (see the README).
 */
public class UCFactoryExample {

    public static void main(String[] args) throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        // The id given to the constructor is not reused; the returned value is the one every later
        // call takes.
        int customerId = ui.createCustomer(new Customer(-1, DcmObjectType.CUSTOMER, null, "Example customer"));
        int applicationId = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null,
                "Example application", 1.0, false, customerId));
        int clusterId = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "Example cluster", 1, true,
                1, 4, false, applicationId, null, 0));
        // Server's constructor takes the cluster id as an Integer, hence the boxing.
        int serverId = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "example-server-1", false, false,
                22, null, null, Integer.valueOf(clusterId)));

        CommonUC common = UCFactory.newCommonUC();
        // The property is written against a typed DcmObjectId plus a component id, but at the end
        // it is read back by the bare server id and property name.
        common.setProperty(new DcmObjectId(DcmObjectType.SERVER, serverId), KanahaComponent.KANAHA.getId(),
                "operating-system", "Linux");

        Customer customer = common.findCustomer(customerId);
        Application application = common.findApplication(applicationId);
        Cluster cluster = common.findCluster(clusterId);
        Server server = common.findServer(serverId);
        System.out.println("customer    " + customer.getId() + " " + customer.getName());
        System.out.println("application " + application.getId() + " " + application.getName()
                + " (customer " + application.getCustomerId() + ")");
        System.out.println("cluster     " + cluster.getId() + " " + cluster.getName()
                + " (application " + cluster.getApplicationId() + ", " + cluster.getMinServers() + " to "
                + cluster.getMaxServers() + " servers)");
        System.out.println("server      " + server.getId() + " " + server.getName()
                + " (cluster " + server.getClusterId() + ", " + common.findNumberOfServersByClusterId(clusterId)
                + " in it)");
        System.out.println("property    operating-system = " + common.getProperty(serverId, "operating-system"));
    }
}
