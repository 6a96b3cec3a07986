<!DOCTYPE html>
<html><body>
<h3><a href="https://streams.example/btsport1.m3u8">BT Sport 1</a></h3>
<h3><a href="https://streams.example/btsport1-backup.m3u8">Backup</a></h3>
</body></html>
