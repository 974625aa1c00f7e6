-- The DCM schema: every table, column and sequence that the project's SQL uses (the oracle DAOs,
-- util, inprocess and xmlimport), for HSQLDB 2.7.4 in Oracle (sql.syntax_ora=true) and in DB2
-- (sql.syntax_db2=true) syntax mode. Run it once on an empty database, for example with SqlTool
-- (see the README).
--
-- Types follow how the DAOs bind and read each column: setInt/getInt -> INTEGER, setLong ->
-- BIGINT, setString -> VARCHAR, setTimestamp (SqlStatementTemplate.setDate) -> TIMESTAMP,
-- setDouble -> DOUBLE, and booleans as SqlStatementTemplate stores them, 'Y' or 'N' -> CHAR(1).

-- Row locks and reads of committed rows, as the Oracle and DB2 servers that HSQLDB stands in for
-- have: a use case that reads or writes other rows of a table on a second connection while a
-- first one holds uncommitted changes does not wait on them.
SET DATABASE TRANSACTION CONTROL MVCC;

-- Ids are drawn by DatabaseHelper.getNextId. The sequences start at 1000, above the ids of the
-- rows at the end of this script and the small ids that data-center files may give.

CREATE SEQUENCE sq_credentials START WITH 1000;
CREATE SEQUENCE sq_dcm_software_stack_id START WITH 1000;
CREATE SEQUENCE sq_dictionary_id START WITH 1000;
CREATE SEQUENCE sq_entity_parameter START WITH 1000;
CREATE SEQUENCE sq_license_id START WITH 1000;
CREATE SEQUENCE sq_object_id START WITH 1000;
CREATE SEQUENCE sq_port_connection_id START WITH 1000;
CREATE SEQUENCE sq_port_id START WITH 1000;
CREATE SEQUENCE sq_recommendation_id START WITH 1000;
CREATE SEQUENCE sq_recommendation_request_id START WITH 1000;
CREATE SEQUENCE sq_routing_info_id START WITH 1000;
CREATE SEQUENCE sq_signal_id START WITH 1000;
CREATE SEQUENCE sq_sla_id START WITH 1000;
CREATE SEQUENCE sq_slo_id START WITH 1000;

-- DatabaseHelper's DB2 flavour reads the next id as SELECT NEXTVAL FOR ... FROM SYSIBM.SYSDUMMY1.
CREATE SCHEMA sysibm;
CREATE TABLE sysibm.sysdummy1 (
   ibmreqd                    CHAR(1)
);
INSERT INTO sysibm.sysdummy1 (ibmreqd) VALUES ('Y');

-- Tables

-- Every object's id is its dcm_object id: a create or import that gives an id already in use
-- fails, and its transaction is rolled back.
CREATE TABLE dcm_object (
   id                         INTEGER PRIMARY KEY,
   name                       VARCHAR(255),
   locked_until               BIGINT,
   device_model_id            INTEGER,
   type_id                    INTEGER
);

CREATE TABLE access_rule (
   rule_id                    INTEGER,
   acl_id                     INTEGER,
   position                   INTEGER,
   target                     VARCHAR(255),
   protocol                   VARCHAR(255),
   source_subnet_id           INTEGER,
   source_first_port          INTEGER,
   source_last_port           INTEGER,
   destination_subnet_id      INTEGER,
   destination_first_port     INTEGER,
   destination_last_port      INTEGER,
   options                    VARCHAR(4000)
);

CREATE TABLE acl (
   acl_id                     INTEGER
);

CREATE TABLE acl_iface (
   type_id                    INTEGER,
   enabled                    CHAR(1),
   acl_id                     INTEGER,
   iface_id                   INTEGER
);

CREATE TABLE address_space (
   address_space_id           INTEGER,
   name                       VARCHAR(255)
);

CREATE TABLE app_protocol_operation (
   app_protocol_id            INTEGER,
   operation_type_id          INTEGER
);

CREATE TABLE application (
   application_id             INTEGER,
   priority                   DOUBLE,
   customer_id                INTEGER
);

CREATE TABLE application_protocol (
   id                         INTEGER,
   protocol_type_id           INTEGER,
   name                       VARCHAR(255),
   description                VARCHAR(4000),
   default_client_port        INTEGER,
   default_host_port          INTEGER
);

CREATE TABLE blade_admin_server (
   blade_admin_server_id      INTEGER
);

CREATE TABLE boot_server (
   boot_server_id             INTEGER
);

CREATE TABLE cluster_admin (
   cluster_admin_id           INTEGER,
   tcp_port                   INTEGER
);

CREATE TABLE cluster_cluster_admin (
   cluster_id                 INTEGER,
   cluster_admin_id           INTEGER
);

CREATE TABLE cluster_of_servers (
   cluster_id                 INTEGER,
   tier                       INTEGER,
   managed                    CHAR(1),
   min_servers                INTEGER,
   max_servers                INTEGER,
   application_id             INTEGER,
   pool_id                    INTEGER,
   vlan_id                    INTEGER
);

CREATE TABLE compatible_app_protocol (
   client_protocol_id         INTEGER,
   host_protocol_id           INTEGER
);

CREATE TABLE configurable (
   id                         INTEGER,
   type_id                    INTEGER
);

CREATE TABLE credentials_password (
   id                         INTEGER,
   user_name                  VARCHAR(255),
   password                   VARCHAR(4000),
   enable_password            VARCHAR(4000),
   key_fingerprint            VARCHAR(4000)
);

CREATE TABLE credentials_pep (
   id                         INTEGER PRIMARY KEY,
   credentials_type_id        INTEGER,
   pep_id                     INTEGER,
   search_key                 VARCHAR(255)
);

CREATE TABLE credentials_rsa (
   id                         INTEGER,
   public_key                 VARCHAR(4000),
   private_key                VARCHAR(4000),
   pass_phrase                VARCHAR(4000),
   user_name                  VARCHAR(255)
);

CREATE TABLE credentials_snmp (
   id                         INTEGER,
   community                  VARCHAR(4000)
);

CREATE TABLE customer (
   customer_id                INTEGER
);

CREATE TABLE dcm_object_software_stack (
   id                         INTEGER,
   dcm_object                 INTEGER,
   stack_id                   INTEGER
);

CREATE TABLE dcm_object_workflow (
   dcm_object_id              INTEGER,
   workflow_id                INTEGER
);

CREATE TABLE default_pep (
   default_pep_id             INTEGER,
   managed_system_id          INTEGER,
   operation_type_id          INTEGER
);

CREATE TABLE device_model (
   device_model_id            INTEGER,
   category_id                INTEGER
);

CREATE TABLE device_model_category (
   category_id                INTEGER,
   name                       VARCHAR(255),
   description                VARCHAR(4000),
   parent_category_id         INTEGER
);

CREATE TABLE failable (
   id                         INTEGER,
   failed                     CHAR(1),
   type_id                    INTEGER
);

CREATE TABLE file_repository (
   file_repository_id         INTEGER,
   ipaddress                  VARCHAR(255),
   path                       VARCHAR(255)
);

CREATE TABLE interface_card (
   ic_id                      INTEGER,
   system_id                  INTEGER
);

CREATE TABLE interface_card_port (
   port_id                    INTEGER,
   ic_id                      INTEGER,
   port_type                  INTEGER,
   port_number                INTEGER,
   speed                      INTEGER,
   enabled                    CHAR(1)
);

CREATE TABLE ipaddress_history (
   ipaddress                  VARCHAR(255),
   blocked_until              TIMESTAMP,
   last_used                  TIMESTAMP,
   subnet_id                  INTEGER,
   nic_id                     INTEGER
);

CREATE TABLE ipaddress_range (
   range_id                   INTEGER,
   from_address               VARCHAR(255),
   to_address                 VARCHAR(255),
   subnetwork_id              INTEGER
);

CREATE TABLE license_allocation (
   license_allocation_id      INTEGER PRIMARY KEY,
   license_pool_id            INTEGER,
   start_datetime             TIMESTAMP,
   end_datetime               TIMESTAMP,
   managed_system_id          INTEGER,
   product_id                 INTEGER,
   broker_id                  INTEGER
);

CREATE TABLE license_broker (
   broker_id                  INTEGER,
   jndi_name                  VARCHAR(255),
   license_pool_id            INTEGER,
   description                VARCHAR(4000)
);

CREATE TABLE license_key (
   license_key_id             INTEGER,
   license_pool_id            INTEGER,
   in_use                     CHAR(1)
);

CREATE TABLE license_key_allocation (
   license_allocation_id      INTEGER,
   license_key_id             INTEGER
);

CREATE TABLE license_pool (
   license_pool_id            INTEGER,
   software_prod_id           INTEGER,
   from_date                  TIMESTAMP,
   to_date                    TIMESTAMP,
   license_type               INTEGER,
   unlimit                    CHAR(1),
   license_at_start           CHAR(1),
   license_at_install         CHAR(1),
   owner                      VARCHAR(255)
);

CREATE TABLE load_balancer (
   lbalancer_id               INTEGER,
   type_id                    INTEGER
);

CREATE TABLE load_balancer_type (
   type_id                    INTEGER,
   name                       VARCHAR(255),
   description                VARCHAR(4000),
   dae_driver_classname       VARCHAR(255)
);

CREATE TABLE maintainable (
   id                         INTEGER,
   in_maintenance             CHAR(1),
   type_id                    INTEGER
);

CREATE TABLE metric_snapshot (
   time_stamp                 TIMESTAMP,
   value                      DOUBLE,
   system_id                  INTEGER
);

CREATE TABLE network_interface (
   iface_id                   INTEGER,
   managed                    CHAR(1),
   ipaddress                  VARCHAR(255),
   iftype                     VARCHAR(255),
   system_id                  INTEGER,
   nic_id                     INTEGER,
   subnet_id                  INTEGER
);

CREATE TABLE nic (
   nic_id                     INTEGER PRIMARY KEY,
   macaddress                 VARCHAR(255),
   managed                    CHAR(1),
   system_id                  INTEGER,
   netboot_enabled            CHAR(1)
);

CREATE TABLE port_connection (
   connection_id              INTEGER,
   port_id1                   INTEGER,
   port_id2                   INTEGER
);

CREATE TABLE port_type (
   port_type_id               INTEGER,
   name                       VARCHAR(255)
);

CREATE TABLE power_outlet (
   device_id                  INTEGER,
   powered                    CHAR(1),
   power_unit_id              INTEGER,
   outlet_number              VARCHAR(255),
   PRIMARY KEY (power_unit_id, outlet_number)
);

CREATE TABLE power_unit (
   power_unit_id              INTEGER
);

CREATE TABLE properties (
   component_id               INTEGER,
   id                         INTEGER,
   key                        VARCHAR(255),
   value                      VARCHAR(4000)
);

CREATE TABLE protocol_end_point (
   id                         INTEGER,
   domain                     VARCHAR(255),
   protocol_type_id           INTEGER,
   app_protocol_id            INTEGER,
   context                    VARCHAR(255),
   authentication             CHAR(1),
   host                       CHAR(1),
   managed_system_id          INTEGER,
   other_type_description     VARCHAR(4000),
   default_credentials_id     INTEGER,
   port                       INTEGER,
   ic_port_id                 INTEGER
);

CREATE TABLE raid (
   id                         INTEGER
);

CREATE TABLE real_ip (
   rip_id                     INTEGER,
   iface_id                   INTEGER,
   vip_id                     INTEGER,
   protocol                   VARCHAR(255),
   port                       INTEGER,
   weight                     DOUBLE,
   maxcon                     INTEGER
);

CREATE TABLE recommendation (
   recommendation_id          INTEGER,
   cluster_id                 INTEGER,
   recommendation_type_id     INTEGER,
   server_id                  INTEGER,
   number_of_servers          INTEGER,
   status                     INTEGER,
   recommendation_mode        INTEGER,
   creation_time              TIMESTAMP,
   approval_time              TIMESTAMP,
   completion_time            TIMESTAMP,
   approved_by                VARCHAR(128),
   description                VARCHAR(1024)
);

CREATE TABLE recommendation_req_resource (
   request_id                 INTEGER,
   object_id                  INTEGER,
   manager_id                 INTEGER,
   lock_key                   BIGINT
);

CREATE TABLE recommendation_request (
   request_id                 INTEGER,
   recommendation_id          INTEGER,
   successful                 CHAR(1),
   start_time                 TIMESTAMP,
   end_time                   TIMESTAMP,
   cluster_id                 INTEGER,
   pool_id                    INTEGER,
   server_id                  INTEGER,
   approved_by                VARCHAR(128),
   description                VARCHAR(1024)
);

CREATE TABLE route (
   route_id                   INTEGER,
   iface_id                   INTEGER,
   subnet_id                  INTEGER,
   gateway                    VARCHAR(255)
);

CREATE TABLE router (
   router_id                  INTEGER,
   firewall                   CHAR(1)
);

CREATE TABLE routing_info (
   routing_info_id            INTEGER,
   isdefault                  CHAR(1),
   ipaddress                  VARCHAR(255),
   gateway                    VARCHAR(255),
   group_id                   INTEGER,
   type_id                    INTEGER,
   subnet_id                  INTEGER
);

CREATE TABLE san (
   id                         INTEGER
);

CREATE TABLE server (
   server_id                  INTEGER,
   tcp_port                   INTEGER,
   owner_id                   INTEGER,
   owner_type_id              INTEGER,
   cluster_id                 INTEGER,
   blade_admin_server_id      INTEGER,
   blade_slot                 VARCHAR(255)
);

CREATE TABLE service_level_agreement (
   sla_id                     INTEGER,
   application_id             INTEGER
);

CREATE TABLE service_level_objective (
   slo_id                     INTEGER,
   slo_type_id                INTEGER,
   slo_value                  FLOAT,
   sla_id                     INTEGER,
   cluster_id                 INTEGER
);

CREATE TABLE service_level_objective_type (
   slo_type_id                INTEGER,
   name                       VARCHAR(128),
   internal                   CHAR(1)
);

CREATE TABLE signal (
   signal_id                  INTEGER,
   signal_type_id             INTEGER,
   processor_id               INTEGER,
   processor_output_idx       INTEGER,
   aggregate_servers          VARCHAR(255),
   aggregate_clusters         VARCHAR(255)
);

CREATE TABLE signal_descriptor (
   signal_id                  INTEGER,
   application_id             INTEGER,
   signal_type_id             INTEGER,
   best_period_start          TIMESTAMP,
   best_period_end            TIMESTAMP,
   last_trained               TIMESTAMP
);

CREATE TABLE signal_history (
   sample                     DOUBLE,
   signal_id                  INTEGER,
   sample_timestamp           TIMESTAMP
);

CREATE TABLE signal_type (
   signal_type_id             INTEGER,
   name                       VARCHAR(255)
);

CREATE TABLE software_association (
   state                      INTEGER,
   product_id                 INTEGER,
   managed_system_id          INTEGER
);

CREATE TABLE software_entity_parameter (
   parameter_id               INTEGER,
   product_id                 INTEGER,
   entry_id                   INTEGER,
   name                       VARCHAR(255),
   value                      VARCHAR(4000)
);

CREATE TABLE software_patch (
   id                         INTEGER,
   restart                    CHAR(1),
   reboot                     CHAR(1),
   coexist                    CHAR(1),
   approved                   CHAR(1)
);

CREATE TABLE software_product (
   product_id                 INTEGER,
   description                VARCHAR(4000),
   version                    VARCHAR(255),
   package                    VARCHAR(255),
   install_dir                VARCHAR(255),
   configuration_data         VARCHAR(4000),
   licence_file               VARCHAR(255),
   service                    CHAR(1),
   software_type_id           INTEGER,
   category_id                INTEGER
);

CREATE TABLE software_product_category (
   category_id                INTEGER,
   name                       VARCHAR(255),
   description                VARCHAR(4000),
   parent_category_id         INTEGER
);

CREATE TABLE software_stack (
   stack_id                   INTEGER PRIMARY KEY,
   description                VARCHAR(4000),
   stack_type_id              INTEGER,
   boot_server_id             INTEGER,
   imagestack                 CHAR(1)
);

CREATE TABLE software_stack_entry (
   id                         INTEGER PRIMARY KEY,
   product_id                 INTEGER,
   position                   INTEGER,
   expected_state_id          INTEGER,
   child_stack_id             INTEGER,
   parent_stack_id            INTEGER,
   broker_id                  INTEGER
);

CREATE TABLE software_state (
   id                         INTEGER,
   name                       VARCHAR(255)
);

CREATE TABLE spare_pool (
   pool_id                    INTEGER,
   vlan_id                    INTEGER
);

CREATE TABLE subnetwork (
   subnet_id                  INTEGER,
   address_space_id           INTEGER,
   ipaddress                  VARCHAR(255),
   netmask                    VARCHAR(255)
);

CREATE TABLE switch (
   switch_id                  INTEGER,
   switch_fabric_id           INTEGER,
   number_of_ports            INTEGER
);

CREATE TABLE switch_fabric (
   switch_fabric_id           INTEGER
);

CREATE TABLE switch_port (
   port_id                    INTEGER,
   vlan_id                    INTEGER,
   module_name                VARCHAR(255),
   port_number                INTEGER,
   nic_id                     INTEGER,
   port_enabled               CHAR(1),
   l1_iface_type_id           INTEGER
);

CREATE TABLE switch_vlan (
   switch_id                  INTEGER,
   vlan_id                    INTEGER
);

CREATE TABLE terminal_server (
   id                         INTEGER
);

CREATE TABLE virtual_ip (
   vip_id                     INTEGER,
   lbalancer_id               INTEGER,
   cluster_id                 INTEGER,
   virtual_ipaddress          VARCHAR(255),
   in_tcp_port_first          INTEGER,
   in_tcp_port_last           INTEGER,
   default_output_tcp_port    INTEGER,
   balancing_algorithm        VARCHAR(255)
);

CREATE TABLE vlan (
   vlan_id                    INTEGER,
   vlan_number                INTEGER,
   subnet_id                  INTEGER,
   switch_fabric_id           INTEGER
);

CREATE TABLE vlan_link (
   system_id                  INTEGER,
   type_id                    INTEGER,
   source_vlan_id             INTEGER,
   target_vlan_id             INTEGER
);

CREATE TABLE workflow (
   workflow_id                INTEGER
);

CREATE TABLE workload_class (
   workload_class_id          INTEGER,
   cluster_id                 INTEGER
);

CREATE TABLE workloadmodel_processor (
   processor_id               INTEGER,
   metric_classname           VARCHAR(255)
);

CREATE TABLE workloadmodel_processor_info (
   processor_info_id          INTEGER,
   processor_id               INTEGER,
   cluster_id                 INTEGER
);

CREATE TABLE workloadmodel_processor_props (
   processor_info_id          INTEGER,
   key                        VARCHAR(255),
   value                      VARCHAR(4000)
);

-- A row of these goes with the row it belongs to: a switch port with its nic, a licence
-- allocation's keys with it, a stack's entries with the stack, an entry's parameters with it.
ALTER TABLE license_key_allocation ADD FOREIGN KEY (license_allocation_id) REFERENCES license_allocation (license_allocation_id) ON DELETE CASCADE;
ALTER TABLE software_entity_parameter ADD FOREIGN KEY (entry_id) REFERENCES software_stack_entry (id) ON DELETE CASCADE;
ALTER TABLE software_stack_entry ADD FOREIGN KEY (parent_stack_id) REFERENCES software_stack (stack_id) ON DELETE CASCADE;
ALTER TABLE switch_port ADD FOREIGN KEY (port_id) REFERENCES nic (nic_id) ON DELETE CASCADE;

-- Rows that the code reads and no job writes.

-- DcmObjectId.KANAHA: the object with id 0, of DcmObjectType.KANAHA (0).
INSERT INTO dcm_object (id, name, locked_until, device_model_id, type_id) VALUES (0, 'KANAHA', NULL, NULL, 0);

-- AddressSpace.DATACENTER_ADDRESS_SPACE / _ID: the address space of top-level subnetworks.
INSERT INTO address_space (address_space_id, name) VALUES (0, 'DEFAULT');

-- LoadBalancerType.UNKNOWN; imports find load balancer types by name and never create one.
INSERT INTO load_balancer_type (type_id, name, description, dae_driver_classname) VALUES (0, 'UNKNOWN', 'UNKNOWN', NULL);

-- PortType: interface card ports are found joined to their port_type row.
INSERT INTO port_type (port_type_id, name) VALUES (0, 'UNKNOWN');
INSERT INTO port_type (port_type_id, name) VALUES (1, 'RS232');
INSERT INTO port_type (port_type_id, name) VALUES (2, 'LPT');
INSERT INTO port_type (port_type_id, name) VALUES (3, 'USB');
INSERT INTO port_type (port_type_id, name) VALUES (4, 'IEEE1394');
INSERT INTO port_type (port_type_id, name) VALUES (5, 'SCSI');
INSERT INTO port_type (port_type_id, name) VALUES (6, 'SCSI2');

-- SignalType: signal templates are found joined to their signal_type row.
INSERT INTO signal_type (signal_type_id, name) VALUES (0, 'UNKNOWN');
INSERT INTO signal_type (signal_type_id, name) VALUES (1, 'cpu-utilization');
INSERT INTO signal_type (signal_type_id, name) VALUES (2, 'response-time');
INSERT INTO signal_type (signal_type_id, name) VALUES (3, 'critical-cpu-utilization');
INSERT INTO signal_type (signal_type_id, name) VALUES (4, 'critical-response-time');
INSERT INTO signal_type (signal_type_id, name) VALUES (5, 'critical-arrival-rate');
INSERT INTO signal_type (signal_type_id, name) VALUES (6, 'arrival-rate');
INSERT INTO signal_type (signal_type_id, name) VALUES (7, 'raw-arrival-rate');
INSERT INTO signal_type (signal_type_id, name) VALUES (8, 'number-of-servers');
INSERT INTO signal_type (signal_type_id, name) VALUES (9, 'arrival-rate-variance');

-- SoftwareState: software associations are found by state name.
INSERT INTO software_state (id, name) VALUES (1, 'installed');
INSERT INTO software_state (id, name) VALUES (2, 'running');

-- ApplicationProtocol's names: imports (a sap's app-protocol) and CommonUC find application
-- protocols by name and never create one. protocol_type_id is a ProtocolType (2 ipv4, 1 other).
INSERT INTO application_protocol (id, protocol_type_id, name, description, default_client_port, default_host_port) VALUES (1, 2, 'SSH', 'Secure Shell', NULL, 22);
INSERT INTO application_protocol (id, protocol_type_id, name, description, default_client_port, default_host_port) VALUES (2, 2, 'SNMP', 'Simple Network Management Protocol', NULL, 161);
INSERT INTO application_protocol (id, protocol_type_id, name, description, default_client_port, default_host_port) VALUES (3, 2, 'FTP', 'File Transfer Protocol', NULL, 21);
INSERT INTO application_protocol (id, protocol_type_id, name, description, default_client_port, default_host_port) VALUES (4, 2, 'Telnet', 'Telnet', NULL, 23);
INSERT INTO application_protocol (id, protocol_type_id, name, description, default_client_port, default_host_port) VALUES (5, 2, 'SCP', 'Secure Copy', NULL, 22);
INSERT INTO application_protocol (id, protocol_type_id, name, description, default_client_port, default_host_port) VALUES (6, 2, 'ICMP', 'Internet Control Message Protocol', NULL, NULL);
INSERT INTO application_protocol (id, protocol_type_id, name, description, default_client_port, default_host_port) VALUES (7, 1, 'LOCAL-EXEC', 'Local execution', NULL, NULL);

-- The DeviceOperationType (1 execute-command, 2 file-transfer, 3 get-attribute, 4 set-attribute,
-- 5 ping) that each application protocol serves.
INSERT INTO app_protocol_operation (app_protocol_id, operation_type_id) VALUES (1, 1);
INSERT INTO app_protocol_operation (app_protocol_id, operation_type_id) VALUES (2, 3);
INSERT INTO app_protocol_operation (app_protocol_id, operation_type_id) VALUES (2, 4);
INSERT INTO app_protocol_operation (app_protocol_id, operation_type_id) VALUES (3, 2);
INSERT INTO app_protocol_operation (app_protocol_id, operation_type_id) VALUES (4, 1);
INSERT INTO app_protocol_operation (app_protocol_id, operation_type_id) VALUES (5, 2);
INSERT INTO app_protocol_operation (app_protocol_id, operation_type_id) VALUES (6, 5);
INSERT INTO app_protocol_operation (app_protocol_id, operation_type_id) VALUES (7, 1);

-- Each application protocol's client works with a host of the same protocol.
INSERT INTO compatible_app_protocol (client_protocol_id, host_protocol_id) VALUES (1, 1);
INSERT INTO compatible_app_protocol (client_protocol_id, host_protocol_id) VALUES (2, 2);
INSERT INTO compatible_app_protocol (client_protocol_id, host_protocol_id) VALUES (3, 3);
INSERT INTO compatible_app_protocol (client_protocol_id, host_protocol_id) VALUES (4, 4);
INSERT INTO compatible_app_protocol (client_protocol_id, host_protocol_id) VALUES (5, 5);
INSERT INTO compatible_app_protocol (client_protocol_id, host_protocol_id) VALUES (6, 6);
INSERT INTO compatible_app_protocol (client_protocol_id, host_protocol_id) VALUES (7, 7);

COMMIT;
